/*
 * Immutable description of one payment order, made only through the nested builder. The builder's
 * chained setters collect values in any order, and build copies them into final fields.
 */
package com.velrodor.sdk.open.pay;

/** One order to pay: payment 1 WeChat, 2 Alipay, 3 Huawei. */
public final class PayOrder {

    public final int payment;
    public final String orderNo;
    public final String orderName;
    /** Amount in yuan. */
    public final double amount;
    public final String notifyUrl;
    /** Order string signed by the server (Alipay). */
    public final String payInfo;

    /**
     * Private, so build is the only way to create an order. Each field is copied once, so later
     * setter calls on the builder don't change an order already built.
     */
    private PayOrder(PayOrderBuilder b) {
        payment = b.payment;
        orderNo = b.orderNo;
        orderName = b.orderName;
        amount = b.amount;
        notifyUrl = b.notifyUrl;
        payInfo = b.payInfo;
    }

    @Override
    public String toString() {
        // notifyUrl and payInfo are left out of this text.
        return "PayOrder{payment=" + payment + ", orderNo=" + orderNo + ", orderName=" + orderName + ", amount=" + amount + "}";
    }

    /**
     * Unset fields keep Java defaults: payment 0, amount 0.0 and null strings. Neither the setters
     * nor build reject any value, including payment codes outside 1 to 3.
     */
    public static final class PayOrderBuilder {
        private int payment;
        private String orderNo;
        private String orderName;
        private double amount;
        private String notifyUrl;
        private String payInfo;

        public PayOrderBuilder setPayment(int payment) {
            this.payment = payment;
            return this;
        }

        public PayOrderBuilder setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public PayOrderBuilder setOrderName(String orderName) {
            this.orderName = orderName;
            return this;
        }

        public PayOrderBuilder setAmount(double amount) {
            this.amount = amount;
            return this;
        }

        public PayOrderBuilder setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }

        public PayOrderBuilder setPayInfo(String payInfo) {
            this.payInfo = payInfo;
            return this;
        }

        /**
         * Each call makes a new PayOrder from the current values, so one builder can produce
         * several orders.
         */
        public PayOrder build() {
            return new PayOrder(this);
        }
    }
}
