package com.seltatia.ui.utils

import com.android.billingclient.api.oODOD

/**
 * first() throws NoSuchElementException when no entry matches sku.
 */
private fun List<oODOD>.findSku(sku: String) = this.first { it.ooOI1() == sku }

fun List<oODOD>.findSkuById() = this.findSku("prisma.discount.year")
