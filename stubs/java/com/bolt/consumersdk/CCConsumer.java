package com.bolt.consumersdk;

/**
 * Stands in for the CardConnect Bolt consumer SDK's CCConsumer (com.bolt.consumersdk), which no
 * registry here serves. Only the members the app calls: the singleton and its api holding the
 * CardSecure endpoint. It takes no payment itself; the endpoint it holds is the backend stand-in's
 * base URL (stubs/backend), whose tokenizer declines every card.
 */
public final class CCConsumer {
  private static CCConsumer instance;

  private final CCConsumerApi api = new CCConsumerApi();

  private CCConsumer() {
  }

  public static synchronized CCConsumer getInstance() {
    if (instance == null) {
      instance = new CCConsumer();
    }
    return instance;
  }

  public CCConsumerApi getApi() {
    return api;
  }
}
