/*
 * Shows PortfolioDetailInfo items as rows with the portfolio name, a simulated profit value and
 * day, month and year figures. A row tap is reported through PortfolioItemClickListener with the
 * portfolio's id and name. The row's tag carries the item from bind to click, and the adapter is
 * the single click handler for all rows. The list is held by reference: setList replaces it,
 * addList appends, both refresh every row, and a null list gives zero rows.
 */
package com.velrodor.upadv.advisor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.ViewHelper;
import com.velrodor.sdk.portfolio.model.PortfolioDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class UPAdvisorPortfolioAdapter extends RecyclerView.Adapter<UPAdvisorPortfolioAdapter.Holder> implements View.OnClickListener{

    private Context mContext;
    private LayoutInflater mInflater;

    private List<PortfolioDetailInfo> list ;

    public UPAdvisorPortfolioAdapter(Context context, List<PortfolioDetailInfo> list){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        this.list = list;
    }

    private PortfolioItemClickListener clickListener;
    public void setClickListener(PortfolioItemClickListener listener){
        clickListener = listener;
    }

    public void setList(List<PortfolioDetailInfo> l){
        list = l;
        notifyDataSetChanged();
    }

    public List<PortfolioDetailInfo> getList(){
        return list;
    }

    /**
     * Creates the list on first append if none is held. l must not be null, since addAll rejects
     * null.
     */
    public void addList(List<PortfolioDetailInfo> l){
        if(list==null){
            list = new ArrayList<>();
        }
        list.addAll(l);
        notifyDataSetChanged();
    }



    @Override
    public Holder onCreateViewHolder(ViewGroup parent,  int viewType) {
        return new Holder(mInflater.inflate(R.layout.up_advisor_portfolio_item_view,parent,false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        PortfolioDetailInfo item = list.get(position);
        if(item!=null){
            // With basicInfo null, the name view is not written in this bind.
            if(item.basicInfo!=null){
                ViewHelper.setTextOrDefault(holder.nameView, item.basicInfo.name);
            }
            // The row only gets its tag and click handler here when relationInfo is present.
            // Without relationInfo, the row's tag, listener and profit texts are cleared.
            if(item.relationInfo!=null){
                ViewHelper.setTextOrDefault(holder.valueView, item.relationInfo.simulatedProfit);
                // The three period figures go through setChangeColorText with the context, unlike
                // the simulated profit, which is set as plain text.
                ViewHelper.setChangeColorText(mContext, holder.dayProfitView, item.relationInfo.dayProfit);
                ViewHelper.setChangeColorText(mContext, holder.monthProfitView, item.relationInfo.monthProfit);
                ViewHelper.setChangeColorText(mContext, holder.yearProfitView, item.relationInfo.yearProfit);
                holder.mainLayout.setTag(item);
                holder.mainLayout.setOnClickListener(this);
            }else{
                // Clearing each text here keeps a recycled holder from showing the figures of a
                // previous item.
                holder.valueView.setText("");
                holder.dayProfitView.setText("");
                holder.monthProfitView.setText("");
                holder.yearProfitView.setText("");
                holder.mainLayout.setTag(null);
                holder.mainLayout.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }


    @Override
    public void onClick(View v) {
        // Only rows tagged with a PortfolioDetailInfo reach the listener. The call also needs
        // basicInfo and a registered listener.
        if(v.getTag()!=null && v.getTag() instanceof PortfolioDetailInfo){
            PortfolioDetailInfo portfolio = (PortfolioDetailInfo) v.getTag();
            if(portfolio!=null && portfolio.basicInfo!=null){
                // Id and name both come from basicInfo. For example, a row with basicInfo id 12
                // and name "A" calls onListItemClick(12, "A").
                long portfolioId = portfolio.basicInfo.id;
                String portfolioName = portfolio.basicInfo.name;
                if(clickListener!=null){
                    clickListener.onListItemClick(portfolioId,portfolioName);
                }
            }
        }
    }

    /**
     * Looks up the six views once per holder, so binding only sets their content.
     */
    class Holder extends RecyclerView.ViewHolder {

        RelativeLayout mainLayout;

        //组合名称
        TextView nameView;
        //仿真盈亏
        TextView valueView;
        //本日
        TextView dayProfitView;
        //本月
        TextView monthProfitView;
        //全年
        TextView yearProfitView;

        public Holder(View itemView) {
            super(itemView);
            mainLayout = (RelativeLayout) itemView.findViewById(R.id.up_advisor_portfolio_main_rl);
            nameView = (TextView) itemView.findViewById(R.id.up_advisor_portfolio_name);
            valueView = (TextView) itemView.findViewById(R.id.up_advisor_portfolio_value);
            dayProfitView = (TextView) itemView.findViewById(R.id.up_advisor_portfolio_day);
            monthProfitView = (TextView) itemView.findViewById(R.id.up_advisor_portfolio_month);
            yearProfitView = (TextView) itemView.findViewById(R.id.up_advisor_portfolio_year);
        }
    }
}
