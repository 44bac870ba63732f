/*
 * UI-thread task that hides the progress indicator and refreshes the player controls, printing any
 * exception.
 */
package com.ixdanex.countryandlove;

class PlayerRefreshRunnable implements Runnable
{
	final PlayerUI playerUi;
	
	PlayerRefreshRunnable(PlayerUI playerUi)
	{
		this.playerUi = playerUi;
	}
	
	@Override
	public void run()
	{
		try {
			playerUi.hideProgress();
			playerUi.updateControls();
		} catch (Throwable tw) {
			tw.printStackTrace();
		}
	}
}
