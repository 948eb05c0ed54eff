/*
 * A home-page item view that shows up to three recommended live rooms in one group: a top room
 * with a highlight line and like and participant counts, plus smaller left and right rooms.
 * bindList sets which areas are visible by list size and hands each entry to bindTop, bindLeft or
 * bindRight with a 1-based position computed from the group index. bindTop matches the top room
 * against the notice list to render its latest content as styled HTML, and remembers the last room
 * ids so the highlight line is reset when the room changes. onClick opens the stage-live screen
 * from the stored id and reports the position.
 */
package com.velrodor.upadv.home.view;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.HtmlParser;
import com.velrodor.sdk.base.util.StyleTagHandler;
import com.velrodor.sdk.base.util.ViewHelper;
import com.velrodor.sdk.live.model.RecommendLiveDetailInfo;
import com.velrodor.sdk.live.model.StageLiveNoticeInfo;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.manager.AdManager;

import java.util.List;

/**
 * 首页-最新广播item项
 *
 */
public class UPHomeHotItemView extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout topLayout;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;
    private TextView liveTitleView;
    private TextView liveSubView;
    private TextView lightView;
    private TextView zanView;
    private TextView joinView;
    private TextView leftTitleView;
    private TextView leftSubView;
    private TextView rightTitleView;
    private TextView rightSubView;
    /**
     * Ids of the last bound top room and its stage detail; they start at 0 and are compared on
     * each bindTop to decide when to reset the highlight line.
     */
    private long lastTopId;
    private long lastSubId;

    public UPHomeHotItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are resolved here; until this runs every field is null, so bindList must not be
        // called earlier.
        topLayout = (RelativeLayout) findViewById(R.id.up_home_top_rl);
        leftLayout = (RelativeLayout) findViewById(R.id.up_home_left_rl);
        rightLayout = (RelativeLayout) findViewById(R.id.up_home_right_rl);
        liveTitleView = findViewById(R.id.up_home_live_title_tv);
        liveSubView = findViewById(R.id.up_home_live_sub_tv);
        lightView = findViewById(R.id.up_home_live_light_tv);
        zanView = findViewById(R.id.up_home_live_zan_tv);
        joinView = findViewById(R.id.up_home_live_join_tv);
        leftTitleView = findViewById(R.id.up_home_live_left_title_tv);
        leftSubView = findViewById(R.id.up_home_live_left_sub_tv);
        rightTitleView = findViewById(R.id.up_home_live_right_title_tv);
        rightSubView = findViewById(R.id.up_home_live_right_sub_tv);
    }

    /**
     * 绑定直播列表数据
     *
     * @param recommendList 直播列表
     * @param liveInfoList  直播的详细信息列表
     * @param noticePos     当前组的位置，用于计算上报位置
     */
    public void bindList(List<RecommendLiveDetailInfo> recommendList, List<StageLiveNoticeInfo> liveInfoList, int noticePos) {
        // An empty or null list returns early and leaves everything from the previous bind on
        // screen.
        if (recommendList == null || recommendList.isEmpty()) {
            return;
        }

        // 个数为1
        if (recommendList.size() == 1) {
            topLayout.setVisibility(VISIBLE);
            leftLayout.setVisibility(GONE);
            rightLayout.setVisibility(GONE);
        }

        // 个数为2
        else if (recommendList.size() == 2) {
            topLayout.setVisibility(VISIBLE);
            leftLayout.setVisibility(VISIBLE);
            rightLayout.setVisibility(GONE);
        }

        // 个数为3
        else if (recommendList.size() == 3) {
            // Lists longer than three leave visibility unchanged, and the loop below binds only
            // the first three entries.
            topLayout.setVisibility(VISIBLE);
            leftLayout.setVisibility(VISIBLE);
            rightLayout.setVisibility(VISIBLE);
        }
        for (int i = 0; i < recommendList.size(); i++) {
            // Each group holds three rooms, so the position is noticePos * 3 + i + 1: with
            // noticePos 2, the second entry (i = 1) reports position 8.
            RecommendLiveDetailInfo info = recommendList.get(i);
            //  每个直播间在列表中的位置，此处用于上报
            int position = noticePos * 3 + i + 1;
            // 第一个
            if (i == 0) {
                bindTop(info, liveInfoList, position);
            }
            // 第二个
            else if (i == 1) {
                bindLeft(info, position);
            }
            // 第三个
            else if (i == 2) {
                bindRight(info, position);
            }
        }
    }

    /**
     * 绑定上面的直播间
     *
     * @param info          直播间id信息
     * @param liveInfoList  直播间列表信息
     * @param position      位置信息，用于上报
     */
    private void bindTop(RecommendLiveDetailInfo info, List<StageLiveNoticeInfo> liveInfoList, int position) {
        if (info == null) {
            return;
        }

        if (info.liveBasicInfo != null) {
            ViewHelper.setTrimmedText(liveTitleView, info.liveBasicInfo.title);
            // When the top room differs from the previous bind, the highlight line is reset with
            // an empty string so an old room's content does not stay if no notice matches below.
            if (lastTopId != info.liveBasicInfo.id) {
                lastTopId = info.liveBasicInfo.id;
                String content = "";
                ViewHelper.setHtmlText(lightView, content);
            }
            // The same reset happens when the stage detail id changes; storing each id means
            // rebinding the same room keeps the current highlight text.
            if (info.stageLiveDetail != null && info.stageLiveDetail.basicInfo != null && lastSubId != info.stageLiveDetail.basicInfo.id) {
                lastSubId = info.stageLiveDetail.basicInfo.id;
                String content = "";
                ViewHelper.setHtmlText(lightView, content);
            }
            // 头部的直播间信息
            if (liveInfoList != null && !liveInfoList.isEmpty()) {
                // Scans for the first notice whose latest content belongs to this room; null
                // entries and entries without latest content are skipped, and every path that
                // handles a match ends with break.
                for (int j = 0; j < liveInfoList.size(); j++) {
                    if (liveInfoList.get(j) == null || liveInfoList.get(j).latestContent == null) {
                        continue;
                    }
                    if (info.liveBasicInfo.id == liveInfoList.get(j).latestContent.liveId) {
                        String title = liveInfoList.get(j).latestContent.content;
                        try {
                            if(title != null){
                                if (!TextUtils.isEmpty(title)) {
                                    if (title.contains("<img")) {
                                        // Images become the text [图片]; self-closing tags are
                                        // replaced first, then any remaining img tags.
                                        title = title.replaceAll("<img[^>]*/>", "[图片]");
                                        title = title.replaceAll("<img[^>]*>", "[图片]");
                                    }
                                }

                                if (title.contains("&nbsp;")) {
                                    title = title.replaceAll("&nbsp;", " ");
                                }
                                // Splitting on <p> counts paragraphs: <p>a</p><p>b</p> splits into
                                // three parts, so a <br> is appended; <p>a</p> gives two parts, so
                                // its <br> tags are removed instead.
                                if (title.contains("<p>")) {
                                    String[] pTag = title.split("<p>");
                                    if (pTag != null) {
                                        if (pTag.length > 2) {
                                            title = title + "<br>";
                                        } else {
                                            if (title.contains("<br>")) {
                                                title = title.replaceAll("<br>", "");
                                            }
                                        }
                                    }

                                }
                                // The prefix <br also matches <br/>; text with a break drops
                                // single-line mode and the ellipsis, text without one is cut with
                                // an ellipsis, and both are then limited to one line.
                                if (title.contains("<br")) {
                                    lightView.setSingleLine(false);
                                    lightView.setEllipsize(null);
                                } else {
                                    lightView.setSingleLine(true);
                                    lightView.setEllipsize(TextUtils.TruncateAt.END);
                                }
                                lightView.setMaxLines(1);

                                Log.d("UPSpanTagHandler", "content:" + title);
                                // The content is wrapped in html and body tags before parsing, and
                                // the tag handler receives the highlight view's current text
                                // colors.
                                Spanned source = HtmlParser.fromHtml("<html><body>" + title + "</body></html>", null, new StyleTagHandler(getContext(), lightView.getTextColors()));
                                lightView.setText(source);
                                break;
                            } else {
                                // A matched notice with null content resets the highlight line and
                                // stops the scan.
                                String content = "";
                                ViewHelper.setHtmlText(lightView, content);
                                break;
                            }
                        } catch (Exception e) {
                            // Any exception while converting the content is printed and ends the
                            // scan, so the parsed text is not set.
                            e.printStackTrace();
                            break;
                        }
                    }
                }
            }
        }
        // Without stage detail, the counts, click handling and summary keep the values from the
        // previous bind.
        if (info.stageLiveDetail == null) {
            return;
        }
        ViewHelper.setTextOrDefault(zanView, info.stageLiveDetail.favoriteCount);

        ViewHelper.setTextOrDefault(joinView, info.stageLiveDetail.participants);

        // The click tag holds the stage detail id and the position; with no basic info the
        // listener is removed, so tapping the top area does nothing.
        if (info.stageLiveDetail.basicInfo != null) {
            topLayout.setTag(info.stageLiveDetail.basicInfo.id);
            topLayout.setTag(R.id.up_tag, position);
            topLayout.setOnClickListener(this);
        } else {
            topLayout.setOnClickListener(null);
        }

        if (info.stageLiveDetail.basicInfo != null) {
            ViewHelper.setTrimmedText(liveSubView, info.stageLiveDetail.basicInfo.summary);
        } else {
            // The top summary falls back to an empty string, while the left and right areas fall
            // back to --.
            ViewHelper.setTrimmedText(liveSubView, "");
        }
    }

    /**
     * 绑定左边的直播间
     *
     * @param info     直播间id信息
     * @param position 位置信息，用于上报
     */
    private void bindLeft(RecommendLiveDetailInfo info, int position) {
        if (info == null) {
            return;
        }

        // A missing liveBasicInfo leaves the previous title in place.
        if (info.liveBasicInfo != null) {
            ViewHelper.setTrimmedText(leftTitleView, info.liveBasicInfo.title);
        }

        // Click data mirrors the top area: stage id plus position, or no listener when that id is
        // unavailable.
        if (info.stageLiveDetail != null && info.stageLiveDetail.basicInfo != null) {
            leftLayout.setTag(info.stageLiveDetail.basicInfo.id);
            leftLayout.setTag(R.id.up_tag, position);
            leftLayout.setOnClickListener(this);
        } else {
            leftLayout.setOnClickListener(null);
        }

        if (info.stageLiveDetail != null && info.stageLiveDetail.basicInfo != null) {
            ViewHelper.setTrimmedText(leftSubView, info.stageLiveDetail.basicInfo.summary);
        } else {
            ViewHelper.setTrimmedText(leftSubView, "--");
        }
    }

    /**
     * 绑定右边的直播间
     *
     * @param info     直播间id信息
     * @param position 位置信息，用于上报
     */
    private void bindRight(RecommendLiveDetailInfo info, int position) {
        if (info == null) {
            return;
        }

        // Same rules as bindLeft, applied to the right-hand area.
        if (info.liveBasicInfo != null) {
            ViewHelper.setTrimmedText(rightTitleView, info.liveBasicInfo.title);
        }

        if (info.stageLiveDetail != null && info.stageLiveDetail.basicInfo != null) {
            rightLayout.setTag(info.stageLiveDetail.basicInfo.id);
            rightLayout.setTag(R.id.up_tag, position);
            rightLayout.setOnClickListener(this);
        } else {
            rightLayout.setOnClickListener(null);
        }

        if (info.stageLiveDetail != null && info.stageLiveDetail.basicInfo != null) {
            ViewHelper.setTrimmedText(rightSubView, info.stageLiveDetail.basicInfo.summary);
        } else {
            ViewHelper.setTrimmedText(rightSubView, "--");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All three areas share this handler; a Long tag opens the stage-live screen, and the
        // position report runs even when that tag is missing.
        if (id == R.id.up_home_top_rl || id == R.id.up_home_left_rl || id == R.id.up_home_right_rl) {
            if (v.getTag() != null && v.getTag() instanceof Long) {
                long consoleListId = (long) v.getTag();
                RouteHelper.openStageLive(getContext(), consoleListId);
            }

            // 上报点击位置
            if (v.getTag(R.id.up_tag) != null && v.getTag(R.id.up_tag) instanceof Integer) {
                int position = (int) v.getTag(R.id.up_tag);
                AdManager.trackEventExtra(getContext(), "120034", String.valueOf(position));
            }
        }
    }
}
