/*
 * Picks the SkuDetails with one fixed SKU; first throws NoSuchElementException when it is absent.
 */
package com.seltatia.ui.utils

import com.android.billingclient.api.SkuDetails

private fun List<SkuDetails>.findSku(sku: String) = this.first { it.sku == sku }

fun List<SkuDetails>.findSkuById() = this.findSku("prisma.discount.year")
