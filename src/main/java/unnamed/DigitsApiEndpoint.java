package unnamed;

/**
 * Fixes the base URL passed to ApiEndpoint.
 */
class DigitsApiEndpoint extends ApiEndpoint {

  public DigitsApiEndpoint() {
    super("https://api.digits.com");
  }

}
