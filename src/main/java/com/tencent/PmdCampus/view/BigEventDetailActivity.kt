/*
 * Shows one team big event in detail. The event comes either as a whole BigEvent in the intent or
 * is fetched through TeamBigEventPresenter2 using a team id and an event id. Both paths end in
 * onGetBigEvent, which fills the header views and then lets populateContent rebuild the body as a
 * vertical run of text and picture views. picUrls collects every picture URL in display order, so
 * tapping a picture opens the preview at that position. The delete menu appears only for the
 * creator of a fetched event; a successful delete posts an EventBus message and closes the screen.
 */
package com.tencent.PmdCampus.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tencent.PmdCampus.CampusApplication
import com.tencent.PmdCampus.EventBus
import com.tencent.PmdCampus.R
import com.tencent.PmdCampus.api.TeamService
import com.tencent.PmdCampus.busevent.payload.BigEventMessage
import com.tencent.PmdCampus.comm.utils.ClipboardDialog
import com.tencent.PmdCampus.comm.utils.CollectionUtils
import com.tencent.PmdCampus.comm.utils.DateUtils
import com.tencent.PmdCampus.comm.utils.DeviceUtils
import com.tencent.PmdCampus.comm.utils.GlideUtils
import com.tencent.PmdCampus.common.utils.ImageUrlUtils
import com.tencent.PmdCampus.comm.utils.SafeExtras
import com.tencent.PmdCampus.comm.utils.SpannableUtils
import com.tencent.PmdCampus.comm.utils.ViewUtils
import com.tencent.PmdCampus.comm.view.LoadingActivity
import com.tencent.PmdCampus.comm.widget.LinkClickMovementMethod
import com.tencent.PmdCampus.comm.widget.ScaledImageView
import com.tencent.PmdCampus.emoji.EmojiManager
import com.tencent.PmdCampus.model.BigEvent
import com.tencent.PmdCampus.model.Content
import com.tencent.PmdCampus.presenter.BigEventPresenter
import com.tencent.PmdCampus.presenter.TeamBigEventPresenter2
import com.tencent.PmdCampus.presenter.im.ImUtils
import kotlinx.android.synthetic.main.activity_big_event_detail.*

class BigEventDetailActivity : LoadingActivity(), BigEventPresenter.BigEventView {
    private var teamId: String? = null

    private var bigEventId: String? = null
    // Created only on the id path. When the event arrives in the intent it stays null, so the
    // retry and delete calls on it do nothing.
    private var presenter: BigEventPresenter? = null

    // Holds the latest loaded event; the header click and the delete message both read it.
    private var bigEvent: BigEvent? = null
    // True when the event came in the intent; both the menu and the delete action check it, so
    // such events can't be deleted here.
    private var fromExtraEvent = false

    // Set in onGetBigEvent by comparing the event creator with the current user.
    private var isOwner = false

    // Cleared at the start of each populateContent run, so a picture's position in this list
    // equals the picIndex its click listener was given.
    private val picUrls: ArrayList<String> = arrayListOf()

    //内容是文字的时候距离上边的间隔
    val CONTENT_MARGIN_TOP = 38

    //内容是2张图片的时候间隔
    val CONTENT_TWO_IMG_MARGIN_TOP = 10


    override fun getContentResourceId(): Int = R.layout.activity_big_event_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The uid is read when the click happens, so before an event is loaded it is null.
        rl_user_info.setOnClickListener {
            HomepageActivity.launchMe(this, bigEvent?.creater?.uid)
        }

        teamId = SafeExtras.safeGetStringExtra(intent, TEAM_ID_EXTRA)
        bigEventId = SafeExtras.safeGetStringExtra(intent, BIG_EVENT_ID_EXTRA)
        bigEvent = SafeExtras.safeGetParcelableExtra(intent, BIG_EVENT_EXTRA)
        // An event in the intent takes precedence over the ids; the ids are used only when no
        // event was passed.
        if (bigEvent != null) {
            fromExtraEvent = true
            // A null error message makes onGetBigEvent simply render the given event.
            onGetBigEvent(null, bigEvent)
        } else if (!TextUtils.isEmpty(teamId) && !TextUtils.isEmpty(bigEventId)) {
            val service = CampusApplication.getInstance().getService(TeamService::class.java)
            presenter = TeamBigEventPresenter2(service, teamId!!)
            presenter?.attachView(this)
            // The root stays hidden until onGetBigEvent makes it visible again.
            ll_root.visibility = View.GONE
            showProgress(true)
            presenter?.getBigEvent(bigEventId!!)
        } else {
            // With neither an event nor both ids there is nothing to show, so the screen closes.
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // When isOwner becomes true, onGetBigEvent calls invalidateOptionsMenu, which runs this
        // check again and inflates the delete item.
        if (!fromExtraEvent && isOwner) {
            menuInflater.inflate(R.menu.activity_big_event_detail, menu)
            return true
        } else {
            return super.onCreateOptionsMenu(menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_delete && !fromExtraEvent && isOwner) {
            presenter?.deleteBigEvent(bigEventId!!)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }

    // The retry from the error page repeats the fetch in onCreate, hiding the root while it loads.
    override fun onErrorAction() {
        ll_root.visibility = View.GONE
        showProgress(true)
        presenter?.getBigEvent(bigEventId!!)
    }

    // Both load paths and the presenter report here. A null event with a null message only hides
    // the progress indicator.
    override fun onGetBigEvent(errorMessage: String?, event: BigEvent?) {
        showProgress(false)
        bigEvent = event
        if (event != null) {
            // A missing creator is filled with the current user, which makes isOwner true below.
            if (event.creater == null) {
                event.creater = CampusApplication.getInstance().currentUser
            }
            isOwner = ImUtils.isSameUser(event.creater, CampusApplication.getInstance().currentUser)
            if (isOwner) {
                invalidateOptionsMenu()
            }

            if (!TextUtils.isEmpty(event.cover)) {
                Glide.with(this).load(event.cover).into(iv_cover)
                iv_cover.visibility = View.VISIBLE
            } else {
                iv_cover.visibility = View.GONE
            }
            tv_title.text = event.topic

            val avatarSize = ImageUrlUtils.getFortyDpPx()
            iv_head.setImageUrl(ImageUrlUtils.toCropUrl(event.creater?.head, avatarSize, avatarSize))
            tv_name.text = event.creater?.name
            // Gender 1 shows the male icon; every other value, including null, shows the female
            // one.
            val genderRes = if (event.creater?.gender == 1) R.drawable.ic_male else R.drawable.ic_female
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, genderRes, 0)
            tv_school.text = getString(R.string.activity_big_event_detail_school_name,
                    event.creater?.schoolName, event.creater?.collegeName)
            tv_event_type.text = BigEvent.getTypeDesc(event.type)
            tv_event_date.text = DateUtils.formatTimestamp(event.happentime, "yyyy.MM.dd")
            ViewUtils.setTextOrHide(tv_event_location, event.happenplace)

            populateContent(event)


            ll_root.visibility = View.VISIBLE
            showContentPage()
        } else if (errorMessage != null) {
            showErrorPage()
            showToast(errorMessage)
        }
    }

    override fun onDeleteBigEvent() {
        showToast("删除成功")
        EventBus.getInstance().post(BigEventMessage(bigEvent))
        finish()
    }

    // Each content entry adds its text first, then its pictures. isTwoSamePic stays true after a
    // picture until the next text, so pictures in a row get the smaller gap even across entries.
    // Example: entries [text "a", pics p1, p2] and [pics p3] give a text view, then p1 (picIndex
    // 0, gap 38), p2 (picIndex 1, gap 10) and p3 (picIndex 2, gap 10). An empty arraycontent
    // leaves the current views untouched.
    private fun populateContent(event: BigEvent) {
        if (event.arraycontent.isNotEmpty()) {
            var isFirst = true
            var isTwoSamePic = false
            var picIndex = 0
            ll_content_container.removeAllViews()
            picUrls.clear()
            event.arraycontent.forEachIndexed { index, content ->
                if (!TextUtils.isEmpty(content.text)) {
                    addTextView(index, content.text, event.arraycontent, isFirst)
                    isFirst = false
                    isTwoSamePic = false
                }
                if (!CollectionUtils.isEmpty(content.pics)) {
                    for (i in 0..content.pics.size - 1) {
                        // Short.MAX_VALUE (32767) is passed as the maxScaledPixel limit to
                        // applyScaledLayout.
                        addPictureView(index, content, i, picIndex, isTwoSamePic, Short.MAX_VALUE.toInt())
                        picIndex++
                        isTwoSamePic = true
                    }
                }
            }
        }
    }

    // Double carriage returns are replaced before single ones. Example: "a\r\rb" gives "a\nb", but
    // "a\r\nb" gives "a\n\nb".
    private fun normalizeLineBreaks(source: String): String {
        var target = source
        target = target.replace("\r\r", "\n")
        target = target.replace("\r", "\n")
        return target
    }

    private fun addTextView(index: Int, content: String, contents: List<Content>, isFirst: Boolean) {
        val textview = TextView(this)
        val params = LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The margin is based on the content entry's index, not on whether this is the first text
        // view. LayoutParams margins are in raw pixels.
        params.topMargin = if (index == 0) 0 else CONTENT_MARGIN_TOP
        textview.layoutParams = params
        textview.setTextColor(resources.getColor(R.color.n_H1))
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        // Adds 8 dp of extra line spacing, converted to pixels with the device density.
        textview.setLineSpacing(DeviceUtils.getDensity(this) * 8, 1f)
        val displayContent = normalizeLineBreaks(content)
        val spannalebuilder = EmojiManager.getInstance(this).buildEmojiText(this@BigEventDetailActivity, displayContent, 20)
        SpannableUtils.setForegroundColor(spannalebuilder, resources.getColor(R.color.n_B))
        textview.text = spannalebuilder
        textview.movementMethod = LinkClickMovementMethod.getInstance()

        // Long press copies the text of all content blocks
        textview.setOnLongClickListener {
            // The copy dialog receives the text of every content entry joined with no separator,
            // not just this block's text.
            val allText = StringBuilder()
            ArrayList<Content>().apply {
                addAll(contents)
                filter {
                    !TextUtils.isEmpty(it.text)
                }.forEach {
                    allText.append(it.text)
                }
            }
            ClipboardDialog.showCopyDialog(this, allText.toString())
            true
        }

        ll_content_container.addView(textview)
    }

    private fun addPictureView(index: Int, content: Content, i: Int, picIndex: Int, isTwoSamePic: Boolean, maxScaledPixel: Int) {
        val imageUrl: String = content.pics.get(i)
        picUrls.add(imageUrl)
        // If no size is known for picture i (the sizes list is empty, too short or has a null
        // there), a plain ImageView with a bottom margin is used. Otherwise a ScaledImageView is
        // laid out from the known size with a top margin.
        if (CollectionUtils.isEmpty(content.sizes) || content.sizes.size <= i || content.sizes.get(i) == null) {
            val imageview = ImageView(this)
            ll_content_container.addView(imageview)
            imageview.scaleType = ImageView.ScaleType.CENTER_INSIDE
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            val margin = if (isTwoSamePic) CONTENT_TWO_IMG_MARGIN_TOP else CONTENT_MARGIN_TOP
            params.bottomMargin = margin
            imageview.layoutParams = params
            Glide.with(this@BigEventDetailActivity)
                    .load(imageUrl).dontAnimate().fitCenter().into(imageview)
            imageview.setOnClickListener {
                openPreview(picIndex)
            }
        } else {
            val size = content.sizes.get(i)
            val scaledImageView = ScaledImageView(this)
            ll_content_container.addView(scaledImageView)
            // Pictures in the first content entry get no top gap, so the body starts flush.
            val margin = if (index == 0) 0 else if (isTwoSamePic) CONTENT_TWO_IMG_MARGIN_TOP else CONTENT_MARGIN_TOP
            // The width and height of the computed layout are used to request a matching resized
            // image URL.
            val result = scaledImageView.applyScaledLayout(size.w, size.h, margin, maxScaledPixel)
            val url = ImageUrlUtils.toWidthHeightLimitedUrl(imageUrl, result.w, result.h)
            GlideUtils.loadUrl(Glide.with(this@BigEventDetailActivity), url,
                    R.drawable.ic_default_image, scaledImageView)
            scaledImageView.setOnClickListener {
                openPreview(picIndex)
            }
        }

    }

    // The preview gets the picUrls list itself and starts at the tapped picture's position.
    private fun openPreview(index: Int) {
        val param = PreviewImageActivity.ImageParams()
        param.imagePaths = picUrls
        param.hideIndex = false
        param.hideSave = false
        param.doNotHideDelete = false
        param.currentIndex = index
        PreviewImageActivity.launchMe(this@BigEventDetailActivity, param)
    }

    companion object {
        /**
         * The keys are private vars, but other classes only read them through the getters below.
         */
        private var TEAM_ID_EXTRA = "com.tencent.campusx.extras.TEAM_ID"
        private var BIG_EVENT_ID_EXTRA = "com.tencent.campusx.extras.BIG_EVENT_ID"
        private var BIG_EVENT_EXTRA = "com.tencent.campusx.extras.BIG_EVENT"

        val teamIdExtra: String
            get() = TEAM_ID_EXTRA

        val bigEventIdExtra: String
            get() = BIG_EVENT_ID_EXTRA

        val bigEventExtra: String
            get() = BIG_EVENT_EXTRA

        /**
         * Opens the fetch path. There the creator gets the delete menu.
         */
        fun launchWithIds(context: Context, teamId: String, bigEventId: String) {
            val intent = Intent(context, BigEventDetailActivity::class.java)
            intent.putExtra(teamIdExtra, teamId)
            intent.putExtra(bigEventIdExtra, bigEventId)
            context.startActivity(intent)
        }

        /**
         * The passed event is shown without fetching, and the delete option stays hidden.
         */
        fun launchWithEvent(context: Context, bigEvent: BigEvent) {
            val intent = Intent(context, BigEventDetailActivity::class.java)
            intent.putExtra(bigEventExtra, bigEvent)
            context.startActivity(intent)
        }
    }


}
