// Stand-in for the gateway platform's class.
package kd.ebg.note.business.notePayable.atomic;

import java.util.List;

import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.common.model.NotePayableInfo;

public interface IQueryNotePayable {
    String pack(BankNotePayableRequest request, String pageTag);

    List<NotePayableInfo> parse(BankNotePayableRequest request, String responseStr);
}
