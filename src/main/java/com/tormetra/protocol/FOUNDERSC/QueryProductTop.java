/*
 * Groups five suggestion lists, one per category, each a QueryProductList under tags 0 to 4 in
 * field order. writeTo emits only the lists that are non-null, and readFrom reads every tag as
 * optional, so each category can be sent or left out on its own. Each list decodes through its own
 * static template, and the entries inside each list decode through QueryProductList's element
 * template.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 联想结果信息
 */
public final class QueryProductTop extends JceStruct {

    /**
     * 牛人信息
     */
    public QueryProductList liveList = null;
    
    /**
     * tipsList sits at tag 1, between liveList and groupList; the peer sees only its place in the
     * tag sequence, not its name.
     */
    public QueryProductList tipsList = null;
    
    /**
     * 交易体系
     */
    public QueryProductList groupList = null;
    
    /**
     * 智策
     */
    public QueryProductList tgList = null;
    
    /**
     * 组合
     */
    public QueryProductList portfolioList = null;

    public QueryProductTop() {

    }

    public QueryProductTop(QueryProductList liveList, QueryProductList tipsList, QueryProductList groupList, QueryProductList tgList, QueryProductList portfolioList) {
        this.liveList = liveList;
        this.tipsList = tipsList;
        this.groupList = groupList;
        this.tgList = tgList;
        this.portfolioList = portfolioList;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != liveList) {
            _os.write(liveList, 0);
        }

        if (null != tipsList) {
            _os.write(tipsList, 1);
        }

        if (null != groupList) {
            _os.write(groupList, 2);
        }

        if (null != tgList) {
            _os.write(tgList, 3);
        }

        if (null != portfolioList) {
            _os.write(portfolioList, 4);
        }

        _os.popType();
    }

	/**
	 * One template per tag rather than one shared instance. All five have the same type, and
	 * readFrom casts each result back to QueryProductList.
	 */
	static QueryProductList cache_liveList = new QueryProductList();
	static QueryProductList cache_tipsList = new QueryProductList();
	static QueryProductList cache_groupList = new QueryProductList();
	static QueryProductList cache_tgList = new QueryProductList();
	static QueryProductList cache_portfolioList = new QueryProductList();
	
    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // These tags must match writeTo exactly; for example, swapping 2 and 3 here would decode
        // the peer's groupList data into tgList.
        liveList  = (QueryProductList) _is.read(cache_liveList, 0, false);
        tipsList  = (QueryProductList) _is.read(cache_tipsList, 1, false);
        groupList  = (QueryProductList) _is.read(cache_groupList, 2, false);
        tgList  = (QueryProductList) _is.read(cache_tgList, 3, false);
        portfolioList  = (QueryProductList) _is.read(cache_portfolioList, 4, false);
        _jce_double_precision_ = _is.popType();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {	
	
	}
}
