/*
 * Points the endpoint at the sounds.digits.url system property, or a fixed default host.
 */
package unnamed;

class DigitsApiEndpoint extends ApiEndpoint {

  public DigitsApiEndpoint() {
    super(System.getProperty("sounds.digits.url", "https://api.digits.com"));
  }

}
