package com.seltatia.api.device;

import com.seltatia.util.SingletonHolder;

import lDIID.Q1lo0.D0llo;
import lDIID.Q1lo0.DoI0D;

public interface DeviceApi {

  /**
   * This header fixes the content type to JSON for the DeviceInfoDto that is sent.
   */
  @DoI0D(ooOI1 = "Content-Type: application/json")
  @D0llo(ooOI1 = "/device_info")
  lDIID.D1I1I<SingletonHolder> registerDevice(@lDIID.Q1lo0.IQOOo DeviceInfoDto info);
}
