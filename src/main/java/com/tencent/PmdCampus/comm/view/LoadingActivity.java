/*
 * Activity base that shows one of three pages inside a ViewFlipper: the subclass's content, an
 * empty page or an error page, plus a loading spinner. onCreate loads activity_loading through the
 * overridden setContentView. That method first runs BaseActivity's toolbar setup, then inflates
 * the subclass's content layout and the empty and error layouts into their containers and caches
 * their text, icon and action views. The setters fill those cached views and do nothing where a
 * layout lacks the view. The show*Page methods switch the flipper by child index.
 */
package com.tencent.PmdCampus.comm.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;

public abstract class LoadingActivity extends BaseActivity {

  private ViewFlipper viewFlipper;

  private RelativeLayout contentContainer;
  private ProgressBar loadingProgress;

  private LinearLayout emptyContainer;
  private TextView emptyText;
  private ImageView emptyIcon;
  private TextView emptyActionView;

  private LinearLayout errorContainer;
  private TextView errorText;
  private ImageView errorIcon;
  private TextView errorActionView;
  private int emptyResourceId = R.layout.partial_loading_empty;
  private int errorResourceId = R.layout.partial_loading_error;

  /**
   * Runs after setContentView in onCreate, since it needs the containers found there. A tap on a
   * whole container and a tap on its action view reach separate hooks. The action listeners are
   * set only when the layout has an action view.
   */
  private void setupClickListeners() {
    emptyContainer.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onClickEmptyPage();
      }
    });
    errorContainer.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onClickErrorPage();
      }
    });
    if (errorActionView != null) {
      errorActionView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          onErrorAction();
        }
      });
    }
    if (emptyActionView !=null){
      emptyActionView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          onEmptyAction();
        }
      });
    }
  }

  /**
   * Layout for the real page. It is inflated on every setContentView call, so it must be ready
   * when onCreate runs.
   */
  protected abstract int getContentResourceId();

  /**
   * Overridable so a subclass can supply its own empty layout; the setters take effect only for
   * the text_empty, iv_empty and tv_empty_action views it contains.
   */
  protected int getEmptyResourceId() {
    return this.emptyResourceId;
  }

  protected int getErrorResourceId() {
    return this.errorResourceId;
  }

  protected void onClickEmptyPage() {

  }

  protected void onClickErrorPage() {

  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_loading);
    setupClickListeners();
  }

  protected void onEmptyAction(){

  };
  protected void onErrorAction(){

  };
  @Override public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);


    viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
    contentContainer =
        (RelativeLayout) findViewById(R.id.rl_content_container);
    loadingProgress = (ProgressBar) findViewById(R.id.pb_loading);
    emptyContainer =
        (LinearLayout) findViewById(R.id.ll_empty_container);
    errorContainer =
        (LinearLayout) findViewById(R.id.ll_error_container);

    // Inflated without attaching, then inserted at index 0, ahead of any children the container
    // layout already has.
    View contentViewTemp =
        getLayoutInflater().inflate(getContentResourceId(), contentContainer, false);
    contentContainer.addView(contentViewTemp, 0);

    // With a root and no attach flag, inflate attaches the layout to the container and returns the
    // container itself, so the lookups below search inside it.
    View emptyView =
        getLayoutInflater().inflate(getEmptyResourceId(), emptyContainer);
    View errorView =
            getLayoutInflater().inflate(getErrorResourceId(), errorContainer);

    emptyText =
        (TextView) emptyView.findViewById(R.id.text_empty);
    emptyIcon = (ImageView) emptyView.findViewById(R.id.iv_empty);
    emptyActionView = (TextView) emptyView.findViewById(R.id.tv_empty_action);

    errorText =
            (TextView) errorView.findViewById(R.id.text_error);
    errorIcon = (ImageView) errorView.findViewById(R.id.iv_error);
    errorActionView = (TextView) errorView.findViewById(R.id.tv_error_action);
  }

  public void setEmpty(int resourceId) {
    if (emptyText != null) {
      emptyText.setText(resourceId);
    }
  }

  public void setEmpty(String emptyText) {

    if (this.emptyText != null) {
      this.emptyText.setText(emptyText);
    }
  }

  public void setEmptyAction(int resourceId) {
    if (emptyActionView != null ){
      emptyActionView.setText(resourceId);
    }
  }

  public void setEmptyAction(String emptyAction) {
    if (emptyActionView != null ){
      emptyActionView.setText(emptyAction);
    }
  }

  public void setEmptyIcon(int resourceId) {
    if (emptyIcon != null) {
      emptyIcon.setImageResource(resourceId);
    }
  }

  public void setError(int resourceId) {
    if (errorText != null) {
      errorText.setText(resourceId);
    }
  }

  public void setError(String error) {

    if (errorText != null) {
      errorText.setText(error);
    }
  }

  public void setErrorAction(int resourceId) {
    if (errorActionView != null ){
      errorActionView.setText(resourceId);
    }
  }

  public void setErrorAction(String errorAction) {
    if (errorActionView != null ){
      errorActionView.setText(errorAction);
    }
  }

  public void setErrorIcon(int resourceId) {
    if (errorIcon != null) {
      errorIcon.setImageResource(resourceId);
    }
  }

  public void showContentPage() {
    // Child 0 is treated as content, 1 as empty and 2 as error, so these indexes must match the
    // child order of the flipper in activity_loading.
    viewFlipper.setDisplayedChild(0);
  }

  public void showEmptyPage() {
    viewFlipper.setDisplayedChild(1);
  }

  public void showErrorPage() {
    viewFlipper.setDisplayedChild(2);
  }

  /**
   * Only toggles the spinner; the flipper's current page stays as it is.
   */
  public void showProgress(boolean show) {
    loadingProgress.setVisibility((show ? ProgressBar.VISIBLE : ProgressBar.GONE));
  }


}
