// Stand-in for the gateway platform's class.
package kd.ebg.note.business.notePayable.util;

import java.util.List;

import kd.ebg.note.common.entity.biz.status.PaymentState;
import kd.ebg.note.common.model.NotePayableInfo;

public class EBGNotePayableUtils {
    public static void setPaymentState(List<NotePayableInfo> list, PaymentState state, String code, String message) {
        for (NotePayableInfo info : list) {
            info.setPaymentState(state);
            info.setBankResponseCode(code);
            info.setBankResponseMessage(message);
        }
    }
}
