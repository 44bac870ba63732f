/*
 * Pauses playback when the phone rings and resumes it when the call state returns to idle. The
 * activity's pending flag limits resuming to music this listener paused.
 */
package com.ixdanex.countryandlove;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener
{
	final MainActivity activity;
	
	CallStateListener(MainActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

        if (state == TelephonyManager.CALL_STATE_RINGING) {
            //Incoming call: Pause music
        	try {
        		if (activity.playerUI.player != null && activity.playerUI.player.isPlaying()) {
        			activity.playerUI.player.pause();
        			// Idle resumes only while this flag is set, so music that was already paused
        			// stays paused.
        			activity.pending = true;
        		}
        	} catch (Throwable t) {
        	}
        } else if(state == TelephonyManager.CALL_STATE_IDLE) {
        	try {
	            //Not in call: Play music
	        	if (state == TelephonyManager.CALL_STATE_IDLE) {
	        		// Clearing the flag before resuming means a later idle event does not resume
	        		// again, even if resume throws and the exception is swallowed.
	        		if (activity.pending) {
	        			activity.pending = false;
	        			activity.playerUI.player.resume();
	        		}
	        	}
        	} catch (Throwable t) {
        	}
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
