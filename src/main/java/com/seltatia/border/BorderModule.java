package com.seltatia.border;

import android.content.res.Resources;

import com.renrevo.android.mystery.ResourceLoader;
import com.renrevo.crypto.PayloadCipher;
import com.seltatia.R;

import dagger.Module;
import dagger.Provides;

@Module
public class BorderModule {

    /**
     * Each call reads the resource again and builds a new PayloadCipher. No instance is shared.
     */
    @Provides
    PayloadCipher provideBorder(Resources resources) {
        return new PayloadCipher(ResourceLoader.load(resources, R.drawable.border_2));
    }
}
