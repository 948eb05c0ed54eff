/*
 * Encodes values with JceOutputStream and decodes them with JceInputStream to pin the wire rules.
 * Integers shrink to the narrowest width, and a pushed precision packs floats and doubles as
 * scaled integers. Unknown tags and newer struct fields are skipped, nested structs, maps and
 * lists round-trip, and a missing required tag throws while an optional one keeps its default.
 * Each test builds its own bytes, and the in helper wraps them with UTF-8 decoding so Chinese text
 * reads back as written.
 */
package com.velrodor.taf.wup.jce;

import com.velrodor.taf.protocol.Base.IPListInfo;
import com.velrodor.taf.protocol.Base.LoginRsp;
import com.velrodor.taf.protocol.Base.StatEvent;
import com.velrodor.taf.protocol.Base.StatEventList;
import com.velrodor.taf.protocol.Base.StatValue;
import com.velrodor.taf.protocol.HK.UserMVInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * The reader's rules, against bytes written by JceOutputStream.
 */
public class JceInputStreamTest {

    private static JceInputStream in(JceOutputStream os) {
        JceInputStream is = new JceInputStream(os.toByteArray());
        is.setEncoding("UTF-8");
        return is;
    }

    @Test
    public void integersComeInTheNarrowestWidthAndAreReadUpToTheRequestedOne() {
        JceOutputStream os = new JceOutputStream();
        os.writeLong(0, 0);
        os.writeLong(100, 1);
        os.writeLong(1000, 2);
        os.writeLong(100000, 3);
        os.writeLong(1L << 40, 4);
        os.writeBoolean(true, 5);
        // Each head byte holds the tag in its high nibble and the type in its low one, so 0x32 is
        // tag 3, type 2. 0 takes only its head, while 100 takes one payload byte, 1000 two, 100000
        // four and 1<<40 eight, which puts the heads at offsets 0, 1, 3, 6 and 11.
        byte[] b = os.toByteArray();
        // heads: zero tag, byte, short, int, long
        assertEquals(0x0C, b[0]);
        assertEquals(0x10, b[1]);
        assertEquals(0x21, b[3]);
        assertEquals(0x32, b[6]);
        assertEquals(0x43, b[11]);

        JceInputStream is = in(os);
        // A zero-type field reads back as 0 whatever default is passed, here 7.
        assertEquals(0, is.read(7L, 0, true));
        assertEquals(100, is.read((byte) 0, 1, true));
        assertEquals(1000, is.read((short) 0, 2, true));
        assertEquals(100000, is.read(0, 3, true));
        assertEquals(1L << 40, is.read(0L, 4, true));
        assertEquals(true, is.read(false, 5, true));

        // a value wider than the requested type is refused
        try {
            // Tag 4 carries eight bytes, wider than an int, so this read throws
            // JceDecodeException.
            in(os).read(0, 4, true);
            fail("an int read accepted a long");
        } catch (JceDecodeException expected) {
            // expected
        }
    }

    @Test
    public void packedDecimalsKeepValueAndPrecision() {
        JceOutputStream os = new JceOutputStream();
        // The precision set here applies to every float and double written until popType.
        os.pushType((char) 2);
        os.writeDouble(12.34, 0);
        os.writeFloat(1.5f, 1);
        os.writeFloat(1000f, 2);
        os.writeDouble(0, 3);
        os.popType();
        // The payload 0x04D2 is 1234, which is 12.34 times 10 to the precision 2.
        byte[] b = os.toByteArray();
        // type 14, precision 2 with a 2-byte payload: 1234
        assertArrayEquals(new byte[]{0x0E, 0x22, 0x04, (byte) 0xD2}, java.util.Arrays.copyOf(b, 4));

        JceInputStream is = in(os);
        // The reader must push a type as well before packed fields decode; popType below returns
        // the precision it met, 2.
        is.pushType();
        assertEquals(12.34, is.read(0.0, 0, true), 1e-9);
        assertEquals(1.5f, is.read(0f, 1, true), 1e-6f);
        // 100000 does not fit a short: a plain float
        assertEquals(1000f, is.read(0f, 2, true), 1e-6f);
        // A packed zero reads back as 0.0, not the 9.0 default.
        assertEquals(0.0, is.read(9.0, 3, true), 0);
        assertEquals(2, is.popType());
    }

    @Test
    public void structPrecisionSurvivesARoundTrip() {
        UserMVInfo info = new UserMVInfo();
        info.debt_balance = 1234.56;
        info.margin_ratio = 0.125;
        info.account = "A1";
        // Setting a precision makes the struct pack its doubles, so the first head of the bytes
        // carries type 14, while precision 3 scales 0.125 to 125.
        info._jce_double_precision_ = 3;
        byte[] b = info.toByteArray();
        assertEquals(0x0E, b[0]);

        UserMVInfo read = new UserMVInfo();
        read.readFromBytes(b);
        assertEquals(1234.56, read.debt_balance, 1e-9);
        assertEquals(0.125, read.margin_ratio, 1e-9);
        assertEquals("A1", read.account);
        assertEquals(3, read._jce_double_precision_);
        // Re-encoding the read struct must give identical bytes, so its precision field was
        // restored too.
        assertArrayEquals(b, read.toByteArray());

        // without a precision the doubles go out unpacked and come back exactly
        UserMVInfo plain = new UserMVInfo();
        // 1/3 has no finite decimal form, so a match with delta 0 needs the unpacked double.
        plain.debt_balance = 1.0 / 3;
        UserMVInfo plainRead = new UserMVInfo();
        plainRead.readFromBytes(plain.toByteArray());
        assertEquals(1.0 / 3, plainRead.debt_balance, 0);
    }

    @Test
    public void unknownTagsAreSkipped() {
        JceOutputStream os = new JceOutputStream();
        os.writeInt(5, 0);
        os.writeString("skip me", 1);
        Map<String, Integer> m = new HashMap<>();
        m.put("a", 1);
        os.writeMap(m, 2);
        os.writeIntArray(new int[]{1, 2, 3}, 3);
        IPListInfo ip = new IPListInfo();
        ip.vIPList = new String[]{"x"};
        os.writeStruct(ip, 4);
        os.writeByteArray(new byte[]{1, 2}, 5);
        os.pushType((char) 1);
        os.writeDouble(2.5, 6);
        os.popType();
        // Reading tag 200 first makes the reader pass over every earlier field by its own type:
        // string, map, int array, struct, byte array and packed double.
        os.writeLong(1L << 33, 200);

        assertEquals(1L << 33, in(os).read(0L, 200, true));

        // a newer nested struct: fields the reader does not know are skipped up to its end
        JceStruct newer = new JceStruct() {
            @Override
            public void writeTo(JceOutputStream o) {
                o.writeByteArray(new byte[]{9, 9}, 0);
                o.writeString("extra", 9);
                o.writeStruct(ip, 10);
            }

            @Override
            public void readFrom(JceInputStream i) {
            }
        };
        JceOutputStream outer = new JceOutputStream();
        outer.writeStruct(newer, 0);
        outer.writeInt(77, 1);
        JceInputStream is = in(outer);
        // The read must stop at the end of the nested struct, so the next field found is the outer
        // tag 1, holding 77.
        LoginRsp rsp = (LoginRsp) is.read(new LoginRsp(), 0, true);
        assertArrayEquals(new byte[]{9, 9}, rsp.vGUID);
        assertEquals(77, is.read(0, 1, true));
    }

    @Test
    public void nestedStructsMapsAndListsRoundTrip() {
        StatValue v1 = new StatValue();
        v1.sName = "home";
        v1.iValue = 3;
        v1.iCount = 2;
        StatValue v2 = new StatValue();
        // Three Chinese characters plus 300 x's come to 309 UTF-8 bytes, more than one length byte
        // can count.
        v2.sName = "长名称".concat(new String(new char[300]).replace('\0', 'x'));
        StatEvent event = new StatEvent();
        event.eType = 4;
        event.vtValues = new StatValue[]{v1, v2};
        Map<String, StatEvent> events = new HashMap<>();
        events.put("open", event);
        StatEventList list = new StatEventList();
        list.vGuid = new byte[]{1, 2, 3};
        list.sXua = "SN=x";
        list.mapEvents = new HashMap<>();
        // mapEvents maps a bid to a map from event name to StatEvent, so the bytes nest a map in a
        // map around a struct array.
        list.mapEvents.put("bid", events);

        StatEventList read = new StatEventList();
        read.readFromBytes(list.toByteArray());
        assertArrayEquals(new byte[]{1, 2, 3}, read.vGuid);
        assertEquals("SN=x", read.sXua);
        StatEvent e = read.mapEvents.get("bid").get("open");
        assertEquals(4, e.eType);
        assertEquals(2, e.vtValues.length);
        assertEquals("home", e.vtValues[0].sName);
        assertEquals(3, e.vtValues[0].iValue);
        assertEquals(2, e.vtValues[0].iCount);
        assertEquals(v2.sName, e.vtValues[1].sName);

        // a list read by the element type of its sample
        JceOutputStream os = new JceOutputStream();
        List<String> names = new ArrayList<>();
        names.add("a");
        names.add("b");
        os.writeCollection(names, 0);
        // The sample's one element only supplies the element type; the list read back holds the
        // written a and b.
        List<String> sample = new ArrayList<>();
        sample.add("");
        assertEquals(names, in(os).read(sample, 0, true));
    }

    @Test
    public void missingRequiredTagThrowsAndOptionalKeepsTheDefault() {
        JceOutputStream os = new JceOutputStream();
        os.writeInt(1, 0);
        os.writeInt(3, 2);
        JceInputStream is = in(os);
        assertEquals(1, is.read(0, 0, true));
        assertEquals(42, is.read(42, 1, false));
        // Tag 1 is absent: the optional reads return the given 42 and null, and tag 2 is still
        // found after them.
        assertNull(is.readString(1, false));
        assertEquals(3, is.read(0, 2, true));
        try {
            // A fresh stream starts again from the top, where the required read of tag 1 throws.
            in(os).read(0, 1, true);
            fail("a missing required tag was accepted");
        } catch (JceDecodeException expected) {
            // expected
        }
    }

    @Test
    public void negativePackedDecimalsKeepTheirValue() {
        JceOutputStream os = new JceOutputStream();
        os.pushType((char) 2);
        // At precision 2, -1.5 and -12.34 become -150 and -1234, and both must come back with
        // their sign.
        os.writeFloat(-1.5f, 0);
        os.writeDouble(-12.34, 1);
        os.popType();

        JceInputStream is = in(os);
        is.pushType();
        assertEquals(-1.5f, is.read(0f, 0, true), 1e-6f);
        assertEquals(-12.34, is.read(0.0, 1, true), 1e-9);
    }
}
