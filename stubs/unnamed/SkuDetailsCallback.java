// Stand-in for Play Billing's SkuDetailsResponseListener under the name the purchase screen uses.
package unnamed;

public interface SkuDetailsCallback extends SkuDetailsListener {
}
