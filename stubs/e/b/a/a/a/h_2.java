// Stand-in for the in-app billing library's purchase details (no Play store here), under the name
// its callers use. Only a test builds one, to report a purchase through c_2's listener.
package e.b.a.a.a;

public final class h_2 {
    public final String productId;
    public final String orderId;

    public h_2(String productId, String orderId) {
        this.productId = productId;
        this.orderId = orderId;
    }
}
