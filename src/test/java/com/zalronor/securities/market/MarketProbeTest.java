package com.zalronor.securities.market;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velrodor.taf.StandIn;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.market.activity.MarketSearchActivity;
import com.tfisec.hksecurities.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketProbeTest {
    @Test
    public void probe() throws Exception {
        MarketFlow flow = new MarketFlow();
        UPHKMainActivity main = flow.launch();
        View root = main.getWindow().getDecorView();
        MarketFlow.idle(2000);
        main.findViewById(R.id.search_btn).performClick();
        MarketSearchActivity search = flow.follow(MarketSearchActivity.class, 10000);
        View sroot = search.getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.search_input)).setText("00700");
        for (int i = 0; i < 6; i++) MarketFlow.idle(500);
        System.out.println("SEARCH1:\n" + MarketFlow.screenText(sroot));
        ListView lv = search.findViewById(R.id.result_list);
        System.out.println("LIST count=" + (lv.getAdapter() == null ? -1 : lv.getAdapter().getCount()));
        if (lv.getAdapter() != null && lv.getAdapter().getCount() > 0) {
            View row = lv.getAdapter().getView(0, null, lv);
            row.findViewById(R.id.add).performClick();
            MarketFlow.idle(1000);
        }
        ((EditText) search.findViewById(R.id.search_input)).setText("zzzz");
        for (int i = 0; i < 4; i++) MarketFlow.idle(500);
        System.out.println("SEARCH2:\n" + MarketFlow.screenText(sroot));
        search.finish();
        for (int i = 0; i < 6; i++) MarketFlow.idle(500);
        System.out.println("SCREEN1:\n" + MarketFlow.screenText(root));
        com.zalronor.securities.market.fragment.MarketOptionalAllFragment all = MarketFlow.fragment(main, com.zalronor.securities.market.fragment.MarketOptionalAllFragment.class);
        android.support.v7.widget.RecyclerView rv = ((com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView) all.getView().findViewById(R.id.pull_to_refresh_view)).getRefreshableView();
        System.out.println("OPT count=" + rv.getAdapter().getItemCount() + " children=" + rv.getChildCount() + " shown=" + rv.isShown() + " h=" + rv.getHeight() + " ptr=" + ((View) rv.getParent()).getHeight() + " root=" + all.getView().getHeight() + " vis=" + all.getUserVisibleHint());
        for (View p = rv; p != null && p.getParent() instanceof View; p = (View) p.getParent()) System.out.println("  " + p.getClass().getSimpleName() + " vis=" + p.getVisibility() + " h=" + p.getHeight());
        System.out.println("LOG:\n" + StandIn.log().replaceAll("(?m)^(?!.*(watchlist|quote)).*\n", ""));
    }
}
