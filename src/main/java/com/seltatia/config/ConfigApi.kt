package com.seltatia.config

import lDIID.Q1lo0.IQOOo
import lDIID.Q1lo0.IlIlD

interface ConfigApi {

    /**
     * AppInfo is the request body; ConfigSync unwraps the result before reading it.
     */
    @IlIlD(ooOI1 = "/config")
    fun fetchConfig(@IQOOo body: AppInfo): lDIID.D1I1I<ConfigResponse>
}
