/*
 * Holds the common fields of one news item and converts them to and from the JCE tagged binary
 * form that the other messages in this package nest. readFrom and writeTo walk the same tag
 * numbers, 0 through 13, in the same order, so a value written by one is read back by the other;
 * any peer on the wire must use the same numbering. Tags 0 to 4 are required on read and written
 * unconditionally. Of the optional tags, the object fields are written only when non-null, while
 * the numeric ones are always written.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsBaseInfo extends JceStruct
{
    public String newsId;
    public String title;
    public String source;
    public long timestamp;
    public int listType;
    public String summary;
    public String toUrl;
    public int status;
    public int contentLength;
    public int stationId;
    public String imageUrl[];
    public int newsType;
    public int categoryId;
    public long updateTime;

    public NewsBaseInfo()
    {
        newsId = "";
        title = "";
        source = "";
        timestamp = 0L;
        listType = 0;
        summary = "";
        toUrl = "";
        // status starts at 1 rather than 0, unlike every other numeric field here, so a
        // default-built instance writes 1 for tag 7.
        status = 1;
        contentLength = 0;
        stationId = 0;
        imageUrl = null;
        newsType = 0;
        categoryId = 0;
        updateTime = 0L;
    }

    /**
     * Assigns the defaults first and then every argument over them, so each field ends with
     * exactly the passed value, null included; arguments are stored as given, with no check and no
     * copy of the array.
     */
    public NewsBaseInfo(String newsId, String title, String source, long timestamp, int listType, String summary, String toUrl, int status, 
            int contentLength, int stationId, String imageUrl[], int newsType, int categoryId, long updateTime)
    {
        this.newsId = "";
        this.title = "";
        this.source = "";
        this.timestamp = 0L;
        this.listType = 0;
        this.summary = "";
        this.toUrl = "";
        this.status = 1;
        this.contentLength = 0;
        this.stationId = 0;
        this.imageUrl = null;
        this.newsType = 0;
        this.categoryId = 0;
        this.updateTime = 0L;
        this.newsId = newsId;
        this.title = title;
        this.source = source;
        this.timestamp = timestamp;
        this.listType = listType;
        this.summary = summary;
        this.toUrl = toUrl;
        this.status = status;
        this.contentLength = contentLength;
        this.stationId = stationId;
        this.imageUrl = imageUrl;
        this.newsType = newsType;
        this.categoryId = categoryId;
        this.updateTime = updateTime;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // pushType and popType bracket the reads; the value popType returns is kept in the
        // inherited field, and writeTo pushes it again, so a read followed by a write reuses it.
        jceinputstream.pushType();
        newsId = jceinputstream.read(0, true);
        title = jceinputstream.read(1, true);
        source = jceinputstream.read(2, true);
        // For numeric tags the current field value is the first argument, and its Java type picks
        // the read overload (long here, int for tag 4); the returned value replaces the field.
        timestamp = jceinputstream.read(timestamp, 3, true);
        listType = jceinputstream.read(listType, 4, true);
        summary = jceinputstream.read(5, false);
        toUrl = jceinputstream.read(6, false);
        status = jceinputstream.read(status, 7, false);
        contentLength = jceinputstream.read(contentLength, 8, false);
        stationId = jceinputstream.read(stationId, 9, false);
        // cache_imageUrl is passed only as a type template, so the stream decodes tag 10 as an
        // array of strings; the decoded array, not the template, is stored.
        imageUrl = jceinputstream.read(cache_imageUrl, 10, false);
        newsType = jceinputstream.read(newsType, 11, false);
        categoryId = jceinputstream.read(categoryId, 12, false);
        updateTime = jceinputstream.read(updateTime, 13, false);
        _jce_double_precision_ = jceinputstream.popType();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.write(newsId, 0);
        jceoutputstream.write(title, 1);
        jceoutputstream.write(source, 2);
        jceoutputstream.write(timestamp, 3);
        jceoutputstream.write(listType, 4);
        // Optional strings and the image array are skipped when null, which leaves their tag
        // absent from the output; the required tags 0 to 2 have no such guard and are written as
        // they stand.
        if (summary != null)
        {
            jceoutputstream.write(summary, 5);
        }
        if (toUrl != null)
        {
            jceoutputstream.write(toUrl, 6);
        }
        jceoutputstream.write(status, 7);
        jceoutputstream.write(contentLength, 8);
        jceoutputstream.write(stationId, 9);
        if (imageUrl != null)
        {
            jceoutputstream.write(imageUrl, 10);
        }
        jceoutputstream.write(newsType, 11);
        jceoutputstream.write(categoryId, 12);
        jceoutputstream.write(updateTime, 13);
        jceoutputstream.popType();
    }

    /**
     * Class-wide template shared by every instance, built once in the static block below; its
     * single empty-string element only fixes the element type for reading tag 10.
     */
    static String cache_imageUrl[];

    static 
    {
        cache_imageUrl = (new String[1]);
        cache_imageUrl[0] = "";
    }
}
