/*
 * One sensitive-word entry: id at tag 0, the word at tag 1 and a status at tag 2. id and status
 * are always written, and the word is written only when non-null.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 敏感词内容
 */
public final class SensitiveWord extends JceStruct {

    /**
     * ID
     */
    public long id = 0;
    
    /**
     * 敏感词
     */
    public String word = "";
    
    /**
     * 状态
     */
    public int status = 0;

    public SensitiveWord() {

    }

    public SensitiveWord(long id, String word, int status) {
        this.id = id;
        this.word = word;
        this.status = status;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(id, 0);

        if (null != word) {
            _os.write(word, 1);
        }

        _os.write(status, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // id is the only field in this struct read with the required flag set, so tag 0 is not
        // optional here. writeTo always emits it, so a round trip through this class meets that
        // rule.
        id  = _is.read(id, 0, true);
        word = _is.read(1, false);
        status = _is.read(status, 2, false);
        _jce_double_precision_ = _is.popType();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
