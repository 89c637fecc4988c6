package com.seltatia.infrastructure.json;

import com.IOoQ1.oDlo1.oDoD1;
import com.seltatia.infrastructure.filters.json.FilterStateSerializer;

import dagger.Provides;

@dagger.Module
public class NetworkModule {

    @Provides
    oDoD1 provideClient() {
        // Each call returns a new instance configured with a FilterStateSerializer.
        return new oDoD1.IQOOo()
                .ooOI1(new FilterStateSerializer())
                .ooOI1();
    }
}
