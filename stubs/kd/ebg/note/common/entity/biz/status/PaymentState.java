// Stand-in for the gateway platform's class.
package kd.ebg.note.common.entity.biz.status;

public enum PaymentState {
    SUBMITED, UNKNOWN, SUCCESS, FAIL
}
