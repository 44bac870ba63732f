/*
 * Runs one polling tick: it refreshes the time and reschedules itself unless paused, and an
 * exception is printed and ends the loop.
 */
package com.ixdanex.countryandlove;

class ProgressUpdateTask implements Runnable {
	final PlayerUI playerUi;
	ProgressUpdateTask(PlayerUI pui)
	{
		playerUi = pui;
	}
	@Override
	public void run () {
		try {
			playerUi.updateTime();
			if(!playerUi.progressPaused) playerUi.scheduleUpdate();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
      }
}
