/*
 * Lists ten consecutive int tag codes, 0 through 9, for news, notice, research and column kinds
 * plus HK variants. These are fixed codes, so renumbering one changes the meaning of every tag
 * value already stored or sent.
 */
package com.tormetra.protocol.News;

import java.io.Serializable;

/**
 * 标签
 */
public final class E_Tage_Type implements Serializable {

    public static final int _ETT_NEWS = 0;
    
    public static final int _ETT_NOTICE = 1;
    
    public static final int _ETT_RESEARCH = 2;  

    public static final int _ETT_RESEARCH_CHANGE = 3 ;
    
    public static final int _ETT_COLUM = 4;
   
    public static final int _ETT_PRODUCT = 5 ;
    
    public static final int _ETT_NOTICE_TYPE = 6;
    
    public static final int _ETT_HK_NOTICE_TYPE = 7 ;
    
    public static final int _ETT_HK_RESEARCH = 8;
    
    public static final int _ETT_HK_IMPNEWS = 9;
    
    public E_Tage_Type() {
    
    }
}
