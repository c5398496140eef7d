package com.quarovan.catalogo.data;

import java.util.Comparator;

import com.quarovan.catalogo.model.Tienda;

/**
 * Orders stores by their distance in whole kilometres, nearest first.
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
        // Returns 1, 0 or -1 from the numeric comparison; equal distances give 0.
        return Integer.valueOf(tienda1.getDistancia()).compareTo(Integer.valueOf(tienda2.getDistancia())) > 0 ? 1 :
               tienda1.getDistancia().equals(tienda2.getDistancia()) ? 0 : -1 ;
    }
}
