package com.seltatia.api.auth;

import lDIID.D1I1I;
import lDIID.Q1lo0.IQOOo;
import lDIID.Q1lo0.IlIlD;

/**
 * Two login routes, one taking an AuthToken and one an AuthCode.
 */
public interface LoginApi {
    @IlIlD(ooOI1 = "/auth/facebook")
    D1I1I<AuthResponse> loginWithFacebook(@IQOOo AuthToken token);

    @IlIlD(ooOI1 = "/auth/accountkit")
    D1I1I<AuthResponse> loginWithAccountKit(@IQOOo AuthCode code);
}
