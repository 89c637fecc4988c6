package com.seltatia.api.auth;

import com.seltatia.util.SingletonHolder;

import lDIID.D1I1I;
import lDIID.Q1lo0.IlIlD;
import lDIID.Q1lo0.oODOD;

/**
 * Id and token are supplied on every call; this interface keeps neither.
 */
public interface LogoutApi {
    @IlIlD(ooOI1 = "/auth/logout")
    D1I1I<SingletonHolder> logout(@oODOD(ooOI1 = "prisma-user-id") String id, @oODOD(ooOI1 = "prisma-user-token") String token);
}
