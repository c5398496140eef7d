/*
 * Steps the Cesta quantity once per run while autoIncrement or autoDecrement is set, then posts a
 * new copy of itself on Cesta.handler 200 ms later. Clearing both flags ends the chain.
 */
package com.quarovan.catalogo;

final class CestaRefreshRunnable implements Runnable
{

    CestaRefreshRunnable(Cesta c)
    {
        super();
        cesta = c;
    }

    public final void run()
    {
        // Increment is checked first, so if both flags are set only the quantity increment
        // repeats.
        if (cesta.autoIncrement)
        {
            cesta.incrementQuantity();
            cesta.handler.postDelayed(new CestaRefreshRunnable(cesta), 200L);
        }
        else
        if (cesta.autoDecrement)
        {
            cesta.decrementQuantity();
            cesta.handler.postDelayed(new CestaRefreshRunnable(cesta), 200L);
        }
    }

    final Cesta cesta;
}
