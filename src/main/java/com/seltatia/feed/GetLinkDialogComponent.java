/*
 * Dagger component contract whose only method injects dependencies into a GetLinkDialog.
 */
package com.seltatia.feed;

import dagger.Component;

@Component
public interface GetLinkDialogComponent {
    void inject(GetLinkDialog dialog);

}
