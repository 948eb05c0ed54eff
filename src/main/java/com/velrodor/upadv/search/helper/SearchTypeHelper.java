package com.velrodor.upadv.search.helper;

/**
 * Row view types of the search results (1 live, 3 portfolio, 5 circle, 7 tips, 9 advisor; the
 * even type before each is its title) against the product types of RouteHelper.openByType
 * (1 advisor, 2 portfolio, 3 tips, 4 circle, 5 live).
 */
public class SearchTypeHelper {
    public static int convertType(int viewType) {
        switch (viewType) {
            case 1:
                return 5;
            case 3:
                return 2;
            case 5:
                return 4;
            case 7:
                return 3;
            case 9:
                return 1;
            default:
                return 0;
        }
    }
}
