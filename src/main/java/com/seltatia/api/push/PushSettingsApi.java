package com.seltatia.api.push;

import com.seltatia.util.SingletonHolder;

import lDIID.Q1lo0.D0llo;
import lDIID.Q1lo0.DID00;
import lDIID.Q1lo0.IlIlD;
import lDIID.Q1lo0.lIO11;
import lDIID.Q1lo0.oDoD1;

public interface PushSettingsApi {
  /**
   * The path placeholders match the parameter names. The boolean is written into the path as text.
   */
  @D0llo(ooOI1 = "/push_settings/{setting_id}/{setting_value}")
  lDIID.D1I1I<PushSettingsResponse> updateSetting(
      @oDoD1(ooOI1 = "setting_id") String name,
      @oDoD1(ooOI1 = "setting_value") boolean enabled);

  @lIO11(ooOI1 = "/push_settings")
  lDIID.D1I1I<PushSettingsResponse> fetchSettings();

  /**
   * The app id parameter is named app_id, not id.
   */
  @IlIlD(ooOI1 = "/push_setup")
  lDIID.D1I1I<SingletonHolder> registerPush(
      @DID00(ooOI1 = "token") String token,
      @DID00(ooOI1 = "app_id") String id);
}
