/*
 * Shows a team's big events as a timeline in a RecyclerView, with every row using the same event
 * layout. The constructor caches the display size. bind splits the event's timestamp into year,
 * month and day, shows or hides the location and cover, picks a type icon, and sizes the cover and
 * line views from the cached width. Row position decides the extra top spacing on the first row
 * and hides the line on the last row. Clicking a row opens the detail screen for that team and
 * event id, and removeEvent drops rows whose id matches.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.model.BigEvent;
import com.tencent.PmdCampus.view.BigEventDetailActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BigEventAdapter extends BaseListAdapter<BigEvent> {

    /**
     * Captured once at construction and used by bind to derive the cover and line heights, so
     * these heights don't follow later changes in display size.
     */
    private final int screenWidth;
    private final int screenHeight;

    public BigEventAdapter(Context context) {
        super(context);
        screenWidth = DeviceUtils.getDisplayWidth(context);
        screenHeight = DeviceUtils.getDisplayHeight(context);
    }

    /**
     * 移除大事件
     */
    public void removeEvent(BigEvent bigEvent) {
        // A null argument does nothing. Items are matched by big-event id with equals, not by
        // reference, and the adapter does a full refresh after each removal.
        if (bigEvent != null) {
            for (int i = 0; i < getItemCount(); i++) {
                BigEvent event = get(i);
                if (event != null && event.getBigeventid().equals(bigEvent.getBigeventid())) {
                    remove(event);
                    notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
     * directly. Every position returns this one type.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_team_event;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the event layout type is bound here; a holder created by the base adapter for
        // another type is left as created.
        switch (holder.getItemViewType()) {
            case R.layout.item_team_event:
                ((BigEventViewHolder) holder).bind(get(position), position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case R.layout.item_team_event:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_event, parent, false);
                holder = new BigEventViewHolder(view);
                break;
            default:
                // Any other view type falls back to whatever holder the base adapter builds.
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    private class BigEventViewHolder extends RecyclerView.ViewHolder {

        private View headerGapView, contentLayout, dividerLine;

        private TextView yearText, monthText, dayText;

        private TextView titleText;

        private TextView locationText;

        private ImageView typeIcon;

        private ImageView coverImage;

        public BigEventViewHolder(View itemView) {
            super(itemView);

            headerGapView = itemView.findViewById(R.id.header_gap);

            contentLayout = itemView.findViewById(R.id.rl_content);
            dividerLine = itemView.findViewById(R.id.line);

            yearText = (TextView) itemView.findViewById(R.id.tv_year);
            monthText = (TextView) itemView.findViewById(R.id.tv_month);
            dayText = (TextView) itemView.findViewById(R.id.tv_day);

            titleText = (TextView) itemView.findViewById(R.id.tv_title);

            locationText = (TextView) itemView.findViewById(R.id.tv_location);

            typeIcon = (ImageView) itemView.findViewById(R.id.iv_type);

            coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
        }

        public void bind(final BigEvent event, int position) {
            if (event != null) {
                // The timestamp is treated as seconds since the epoch, and multiplying by 1000L
                // turns it into the milliseconds Date expects. The L suffix keeps the
                // multiplication in long arithmetic, so 1,500,000,000 becomes 1,500,000,000,000
                // without int overflow.
                Date date = new Date(event.getHappentime() * 1000L);

                // year
                DateFormat formatYear = new SimpleDateFormat("yyyy", Locale.CHINA);
                yearText.setText(formatYear.format(date));

                // month
                DateFormat formatMonth = new SimpleDateFormat("M月", Locale.CHINA);
                // The "M月" pattern gives the month with no leading zero followed by that
                // character, for example "3月". The "d" pattern below gives "5" rather than "05".
                // Both use the default time zone.
                monthText.setText(formatMonth.format(date));

                // day
                DateFormat formatDay = new SimpleDateFormat("d", Locale.CHINA);
                dayText.setText(formatDay.format(date));

                // title
                titleText.setText(event.getTopic());

                // location
                if (!TextUtils.isEmpty(event.getHappenplace())) {
                    locationText.setText(event.getHappenplace());
                    locationText.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the location's space in the row. The cover
                    // below uses GONE and is removed from the layout.
                    locationText.setVisibility(View.INVISIBLE);
                }

                // cover image
                if (!TextUtils.isEmpty(event.getCover())) {
                    Glide.with(CampusApplication.getAppContext())
                            .load(event.getCover())
                            .into(coverImage);
                    coverImage.setVisibility(View.VISIBLE);
                } else {
                    coverImage.setVisibility(View.GONE);
                }

                // event type
                switch (event.getType()) {
                    // Codes 100, 200 and 300 pick the activity, prize and birth icons. Any other
                    // code sets no icon, so the view keeps whatever image it last had.
                    case 100:
                        typeIcon.setImageResource(R.drawable.ic_team_type_activity);
                        break;
                    case 200:
                        typeIcon.setImageResource(R.drawable.ic_team_type_prize);
                        break;
                    case 300:
                        typeIcon.setImageResource(R.drawable.ic_team_type_birth);
                        break;
                }

                float density = CampusApplication.getInstance().getResources()
                        .getDisplayMetrics().density;

                // set heights of cover and line
                if (TextUtils.isEmpty(event.getCover())) {
                    // Without a cover the image height is forced to 1 and the line to 28 dp. This
                    // undoes the tall sizes that a recycled row may still carry from an event that
                    // had a cover.
                    RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
                    if (coverParams != null) {
                        coverParams.height = 1;
                        coverImage.setLayoutParams(coverParams);
                        coverImage.requestLayout();
                    }

                    RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) dividerLine.getLayoutParams();
                    if (lineParams != null) {
                        lineParams.height = (int) (28f * density);
                        dividerLine.setLayoutParams(lineParams);
                        dividerLine.requestLayout();
                    }
                } else {
                    RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
                    if (coverParams != null) {
                        // The cover keeps a 690:280 ratio of the width left after subtracting 101
                        // dp. For a width of 1080 at density 3: (1080 - 303) * 280 / 690 ≈ 315.
                        coverParams.height = (int) ((screenWidth - 101f * density) * 280 / 690);
                        coverImage.setLayoutParams(coverParams);
                        coverImage.requestLayout();
                    }

                    RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) dividerLine.getLayoutParams();
                    if (lineParams != null) {
                        // The line spans the cover height plus 23 dp. With the numbers above this
                        // is 315.3 + 69, giving 384 after truncation.
                        int height = (int) ((screenWidth - 101f * density) * 280 / 690 + 23f * density);
                        lineParams.height = height;
                        dividerLine.setLayoutParams(lineParams);
                        dividerLine.requestLayout();
                    }
                }

                // Only the first row shows the header gap and a 7 dp top padding. Other rows reset
                // both, because a recycled holder may last have been used at position 0.
                if (position != 0) {
                    headerGapView.setVisibility(View.GONE);
                    contentLayout.setPadding(0, 0, 0, 0);
                } else {
                    headerGapView.setVisibility(View.VISIBLE);
                    contentLayout.setPadding(0, (int) (7 * density), 0, 0);
                }

                // Compared against the item count at bind time, so only the row bound as last
                // hides its line.
                if (position == getItemCount() - 1) {
                    dividerLine.setVisibility(View.GONE);
                } else {
                    dividerLine.setVisibility(View.VISIBLE);
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the event captured when this row was bound, and the context held by
                        // the base adapter.
                        BigEventDetailActivity.Companion.launchWithIds(mContext, event.getTeamid(), event.getBigeventid());
                    }
                });
            }
        }
    }

}
