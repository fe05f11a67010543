/*
 * Dagger members injector for DirectiveResponseBodyConverter that fills its responseUtil field
 * from a provider. The instance method rejects null with a NullPointerException, and the static
 * helper assigns the same field for one given instance.
 */
package agency.rain.android.alexa.voice.api;

import agency.rain.android.alexa.voice.util.ResponseUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectiveResponseBodyConverter_MembersInjector implements MembersInjector<DirectiveResponseBodyConverter> {
  private final Provider<ResponseUtil> responseUtilProvider;

  public DirectiveResponseBodyConverter_MembersInjector(Provider<ResponseUtil> responseUtilProvider) {
    assert responseUtilProvider != null;
    this.responseUtilProvider = responseUtilProvider;
  }

  public static MembersInjector<DirectiveResponseBodyConverter> create(Provider<ResponseUtil> responseUtilProvider) {
    return new DirectiveResponseBodyConverter_MembersInjector(responseUtilProvider);
  }

  @Override
  public void injectMembers(DirectiveResponseBodyConverter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so sharing of ResponseUtil follows the provider's
    // scope.
    instance.responseUtil = responseUtilProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check the instance for null.
   */
  public static void injectResponseUtil(DirectiveResponseBodyConverter instance, Provider<ResponseUtil> responseUtilProvider) {
    instance.responseUtil = responseUtilProvider.get();
  }
}
