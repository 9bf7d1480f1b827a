// Stand-in for the gateway platform's class.
package kd.ebg.note.business.notePayable.atomic;

import java.util.List;

import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.common.model.NotePayableInfo;

public abstract class AbstractNotePayableImpl {
    public abstract String getBizCode();
    public abstract String getBizDesc();
    public abstract int getBatchSize();
    public abstract long getBankInterval();
    public abstract String getDeveloper();
    public abstract Class<? extends IQueryNotePayable> defaultQueryClass();
    public abstract boolean match(NotePayableInfo notePayableInfo);
    public abstract String pack(BankNotePayableRequest request, String pageTag);
    public abstract List<NotePayableInfo> parse(BankNotePayableRequest request, String responseStr);
}
