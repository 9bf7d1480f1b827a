/*
 * Checks both endorsement-history packer and parser pairs against one set of five records. Each
 * pack test looks for the transaction code and range fields in the request string. Both parsers go
 * through the same assertRecords, so they are held to one mapping. The failure cases differ: an
 * empty range end is refused at pack time, a non-0000 reply makes NoteInfoParser throw with the
 * bank's code and message, and ZLNoteInfoParser instead returns an empty list.
 */
package kd.ebg.note.banks.bocom.dc.service.news.detail.endorsInfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import kd.ebg.note.common.entity.biz.notedetail.NoteSidesInfo;

import org.junit.jupiter.api.Test;

class NoteInfoTest {
    /**
     * The first record carries every checked field. The next three hold only a mapped type. The
     * fifth has an unmapped type and no dt, so it tests the null cases.
     */
    private static final String RECORDS = "<body><tran>"
            + "<rcd><bankHisBizType>BZ0401</bankHisBizType><reqName>甲</reqName><rspAcctNo>B1</rspAcctNo><dt>20270105</dt></rcd>"
            + "<rcd><bankHisBizType>BZ0101</bankHisBizType></rcd><rcd><bankHisBizType>BZ0301</bankHisBizType></rcd>"
            + "<rcd><bankHisBizType>BZ0501</bankHisBizType></rcd><rcd><bankHisBizType>BZ9999</bankHisBizType></rcd>"
            + "</tran></body>";

    /**
     * The message is fixed so the error test can look for it in the exception text.
     */
    private static String reply(String code, String body) {
        return "<ap><head><ans_code>" + code + "</ans_code><ans_info>无此票据</ans_info></head>" + body + "</ap>";
    }

    private static void assertRecords(List<NoteSidesInfo> sides) {
        assertEquals(5, sides.size());
        NoteSidesInfo first = sides.get(0);
        assertEquals("10", first.getBusinessCode());
        assertEquals("甲", first.getInitiatorName());
        assertEquals("B1", first.getOpponentAcNo());
        // Worked date: dt 20270105 comes back as 2027-01-05.
        assertEquals("2027-01-05", first.getSignDate());
        assertEquals("1", first.getResv1());
        assertEquals("02", sides.get(1).getBusinessCode());
        assertEquals("03", sides.get(2).getBusinessCode());
        assertEquals("18", sides.get(3).getBusinessCode());
        assertNull(sides.get(4).getBusinessCode());
        assertNull(sides.get(4).getSignDate());
        // The counter runs over the unmapped record too, so the fifth record's resv1 is 5.
        assertEquals("5", sides.get(4).getResv1());
    }

    @Test
    void readsEndorsementsBy420102() {
        String request = new NoteInfoPacker().packNoteInfoRequest("BILL1", "ACC1", "1", "500");
        assertTrue(request.contains("<tr_code>420102</tr_code>"));
        // A contains match on the exact string, so it depends on element order and on no
        // whitespace between elements.
        assertTrue(request.contains("<IdNb>BILL1</IdNb><NoteFlag>1</NoteFlag><NoteStart>1</NoteStart><NoteEnd>500</NoteEnd>"));
        assertRecords(new NoteInfoParser().parseNoteInfoResponse(reply("0000", RECORDS)));
    }

    @Test
    void refusesAnEmptyRangeEndAndThrowsTheBanksError() {
        assertEquals("子票区间号未上送", assertThrows(RuntimeException.class, () -> new NoteInfoPacker().packNoteInfoRequest("BILL1", "ACC1", "1", "")).getMessage());
        // The reply has no body; the throw comes from the head check alone.
        RuntimeException e = assertThrows(RuntimeException.class, () -> new NoteInfoParser().parseNoteInfoResponse(reply("E404", "")));
        assertTrue(e.getMessage().contains("E404") && e.getMessage().contains("无此票据"));
    }

    @Test
    void readsEndorsementsByZL421103() {
        // The ZL packer takes a null range start and end.
        String request = new ZLNoteInfoPacker().packNoteInfoRequest("BILL1", "ACC1", null, null);
        assertTrue(request.contains("<tr_code>ZL421103</tr_code>"));
        assertTrue(request.contains("<isNeedRoadEnd>N</isNeedRoadEnd>"));
        assertRecords(new ZLNoteInfoParser().parseNoteInfoResponse(reply("0000", RECORDS)));
        // On an error code, ZLNoteInfoParser returns an empty list where NoteInfoParser throws.
        assertTrue(new ZLNoteInfoParser().parseNoteInfoResponse(reply("E404", "")).isEmpty());
    }
}
