/*
 * Every Monday at 16:00, sends a clearCache push to each smart POS terminal, with clearDate set to
 * midnight of the previous Friday. The date is computed once per run, and all pushes share the
 * same payload map.
 */
package com.belvefen.product.wisdomstreet.module.xf.message.task;

import com.belvefen.product.wisdomstreet.base.cps.CpsDeviceType;
import com.belvefen.product.wisdomstreet.base.cps.service.CpsService;
import com.belvefen.product.wisdomstreet.base.smartterminal.TerminalType;
import com.belvefen.product.wisdomstreet.base.smartterminal.condition.SmartTerminalCondition;
import com.belvefen.product.wisdomstreet.base.smartterminal.service.SmartTerminal;
import com.belvefen.product.wisdomstreet.base.smartterminal.service.SmartTerminalService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ClearAppCache {

	private static final Logger log = LoggerFactory.getLogger(ClearAppCache.class);

	@Autowired
	private CpsService cpsService;

	@Autowired
	private SmartTerminalService smartTerminalService;

	@Scheduled(cron = "0 0 16 ? * MON")
	public void job() {
		log.info("job execute ...");
		sendMessage();
	}

	private void sendMessage(){
		//获取上周五零点的时间
		String lastWeekDate = getLastWeekDate();

		Map<String,String> map = new HashMap<>();
		map.put("type","clearCache");
		map.put("clearDate", lastWeekDate);
		List<SmartTerminal> listTerminal = smartTerminalService.listTerminal(TerminalType.SMART_POS, new SmartTerminalCondition(), null);
		// Each terminal gets one Android push addressed by its message client id; an empty
		// terminal list sends nothing.
		listTerminal.forEach(item -> cpsService.pushToDevice(item.getMessageClientId(), CpsDeviceType.ANDROID,"清除缓存","清除缓存",map));
	}

	private String getLastWeekDate() {
		Calendar cal = Calendar.getInstance();
		// Moves to Friday of the preceding week; a run on a Monday lands on the Friday three days
		// earlier.
		cal.setWeekDate(cal.getWeekYear(), cal.get(Calendar.WEEK_OF_YEAR) - 1, Calendar.FRIDAY);

		// Keeps that date but zeroes hour, minute and second; milliseconds remain, but the format
		// below leaves them out.
		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
	}


}
