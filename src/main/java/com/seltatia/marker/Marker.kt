/*
 * Empty interface with no members, so it declares nothing to implement.
 */
package com.seltatia.marker

interface Marker
