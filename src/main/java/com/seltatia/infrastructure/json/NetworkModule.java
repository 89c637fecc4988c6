/*
 * Dagger module whose single provider builds a Moshi instance with a FilterStateSerializer added
 * to the builder.
 */
package com.seltatia.infrastructure.json;

import com.squareup.moshi.Moshi;
import com.seltatia.infrastructure.filters.json.FilterStateSerializer;

import dagger.Provides;

@dagger.Module
public class NetworkModule {

    @Provides
    Moshi provideClient() {
        return new Moshi.Builder()
                .add(new FilterStateSerializer())
                .build();
    }
}
