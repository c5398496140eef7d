/*
 * Stand-in for Play services' tagged-parcel marker (com.google.android.gms.common.a.a.a): a
 * Parcelable written field by field through d and read back through b.
 */
package com.google.android.gms.common.a.a;

import android.os.Parcelable;

public interface a extends Parcelable
{
}
