package com.velrodor.sdk.request;

import android.app.Application;
import android.content.Context;

import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.taf.protocol.HQSys.HBlock2StockReq;
import com.velrodor.taf.protocol.HQSys.HType2StockSimpleReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * How a list request becomes a protocol request: a market code exports the market's stocks by
 * business type, a block code exports the block; the caller's count, column and order go with it;
 * a snapshot without stocks is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestFactoryTest {

    @Test
    public void listRequestsFollowTheirName() {
        Context context = RuntimeEnvironment.getApplication();

        QueryParams market = new QueryParams(2, "2");
        market.setCount(20);
        market.setLimit(1);
        market.setFlag(2);
        NetRequest byMarket = RequestFactory.create(context, 5, market, null);
        assertEquals(4, byMarket.type);
        HType2StockSimpleReq t2s = (HType2StockSimpleReq) byMarket.body;
        assertEquals(2, t2s.eBussType);
        assertEquals(20, t2s.iWantNum);
        assertEquals(1, t2s.eColumn);
        assertEquals(2, t2s.eSort);
        assertEquals(2, t2s.stHeader.shtMarket);

        NetRequest byBlock = RequestFactory.create(context, 5, new QueryParams(2, "HKBK01"), null);
        assertEquals(5, byBlock.type);
        assertEquals("HKBK01", ((HBlock2StockReq) byBlock.body).vBlockCode[0]);

        assertFalse(RequestFactory.isValid(RequestFactory.create(context, 6, new QueryParams(), null)));
        assertTrue(RequestFactory.isValid(RequestFactory.create(context, 6, new QueryParams(2, "00700"), null)));
    }
}
