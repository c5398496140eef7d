package com.quarovan.catalogo.data;

import java.util.Comparator;

import com.quarovan.catalogo.model.Tienda;

/**
 * Orders stores by their distance string, so ordering is lexicographic: "10" sorts before "9".
 */
final class DistanceComparator implements Comparator {
	
	final StoreList storeList;
	
	DistanceComparator(StoreList storeList) {
	      this.storeList = storeList;
	  }
	
    @Override
    public final int compare( Object object1, Object object2 ) {
    	Tienda tienda1 = (Tienda) object1;
	    Tienda tienda2 = (Tienda) object2;
        // Returns 1, 0 or -1 from the string comparison; equal strings give 0.
        return tienda1.getDistance().compareTo(tienda2.getDistance()) > 0 ? 1 :
               tienda1.getDistance().equals(tienda2.getDistance()) ? 0 : -1 ;
    }
}
