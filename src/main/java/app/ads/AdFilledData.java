package app.ads;

/**
 * What a shown ad was filled with: the network and the value it paid.
 */
public class AdFilledData {

    private String network;
    private double value;
    private String currency;

    public AdFilledData() {
    }

    public AdFilledData(String network, double value, String currency) {
        this.network = network;
        this.value = value;
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "AdFilledData{" +
                "network='" + network + '\'' +
                ", value=" + value +
                ", currency='" + currency + '\'' +
                '}';
    }
}
