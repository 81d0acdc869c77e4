/*
 * Mutable holder for the details of one payment: description, amount, approval, ticket, payment
 * type, acquirer, identifiers, terminal codes, result, timestamp and device. It has no logic.
 * Fields use boxed types, so any field never set reads as null, except the three capability flags,
 * which start true.
 */
package unnamed;

public class PaymentRecord {
    private String description;
    /**
     * Boxed, so null means the amount was never set, which is distinct from zero.
     */
    private Double amount;
    /**
     * These three flags start true and only their setters clear them; the setters take primitive
     * booleans, so they cannot reset a flag to null.
     */
    private Boolean cancellable=true;
    private Boolean refundable=true;
    private Boolean voidable=true;
    /**
     * Stays null until setApproved is called, since unlike the flags above it has no default.
     */
    private Boolean approved;
    private String ticket;
    private Payment paymentType;
    private String acquirer;
    private String idPayment;
    private String authCode;
    private String stan;
    private String tid;
    private String result;
    /**
     * Kept as text; the class does not parse or check its format.
     */
    private String timestamp;
    private String device;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getStan() {
        return stan;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public Double getAmount() {
        return amount;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public String getTicket() {
        return ticket;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public Payment getPaymentType() {
        return paymentType;
    }

    public void setAcquirer(String acquirer) {
        this.acquirer = acquirer;
    }

    public void setPaymentType(Payment paymentType) {
        this.paymentType = paymentType;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
            this.description = description;
    }

    public void setIdPayment(String idPayment) {
        this.idPayment = idPayment;
    }

    public String getIdPayment() {
        return idPayment;
    }

    public void setVoidable(boolean voidable) {
        this.voidable = voidable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public Boolean getCancellable() {
        return cancellable;
    }

    public Boolean getRefundable() {
        return refundable;
    }

    public Boolean getVoidable() {
        return voidable;
    }
}
