// Stand-in for the gateway platform's class.
package kd.ebg.note.business.notePayable.bank;

import java.util.List;

import kd.ebg.note.common.model.NotePayableInfo;
import lombok.Data;

@Data
public class BankNotePayableRequest {
    private List<NotePayableInfo> notePayableInfoList;
}
