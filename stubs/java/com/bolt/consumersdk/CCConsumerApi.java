package com.bolt.consumersdk;

/**
 * Stands in for the CardConnect Bolt consumer SDK's api object (see CCConsumer): it only holds the
 * CardSecure endpoint that NorbelorApiService.createCarConnectService() reads. Null until set.
 */
public final class CCConsumerApi {
  private String endPoint;

  public String getEndPoint() {
    return endPoint;
  }

  public void setEndPoint(String endPoint) {
    this.endPoint = endPoint;
  }
}
