package adconfig;

/**
 * The source factory of one mediation platform.
 */
public interface AdConfig extends app.ads.api.AdConfig {
}
