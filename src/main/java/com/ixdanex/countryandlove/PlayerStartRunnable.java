/*
 * UI-thread task that refreshes the controls and then calls skipTrack(true), printing any
 * exception.
 */
package com.ixdanex.countryandlove;

class PlayerStartRunnable implements Runnable
{
	final PlayerUI playerUi;
	
	PlayerStartRunnable(PlayerUI playerUi)
	{
		this.playerUi = playerUi;
	}
	
	@Override
	public void run()
	{
		try {
			playerUi.updateControls();
			playerUi.skipTrack(true);
		} catch (Throwable tw) {
			tw.printStackTrace();
		}
	}
}
