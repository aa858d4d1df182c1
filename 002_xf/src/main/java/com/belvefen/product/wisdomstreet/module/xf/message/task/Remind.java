/*
 * Reminds users of pending re-checks. At the top of each hour from 9 to 17, it loads enabled risks
 * with the XQZG handle way in the IN_CHANGE state and groups them under both the checker and the
 * re-checker. It then pushes each user's counts of items due today and overdue to that user's
 * terminals. In the 16:00 run it also pushes the count due tomorrow. Terminals for all involved
 * users are fetched in one call before the per-user loop.
 */
package com.belvefen.product.wisdomstreet.module.xf.message.task;

import com.belvefen.product.wisdomstreet.base.smartterminal.service.SmartTerminal;
import com.belvefen.product.wisdomstreet.base.smartterminal.service.SmartTerminalService;
import com.belvefen.product.wisdomstreet.module.xf.risk.query.RiskQuery;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.Risk;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RiskService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class Remind {

	private static final Logger log = LoggerFactory.getLogger(Remind.class);

	@Autowired
	private RiskService riskService;

	@Autowired
	private SmartTerminalService terminalService;

	/**
	 * 每日指定时间（9,10,11,12,13,14,15,16,17）点查询待办信息并提醒当天及已超期的待复查数量
	 * 16:00额外提醒明天待复查数量
	 */
	@Scheduled(cron = "0 0 9,10,11,12,13,14,15,16,17 * * ? ")
	public void job() {
		log.info("job execute ...");
		alert();
	}

	private void alert(){
		RiskQuery riskQuery = new RiskQuery();
		riskQuery.setIsEnable(Risk.IS_ENABLE_YES);
		riskQuery.setHandleWay(Risk.HANDLE_WAY_XQZG);
		riskQuery.setRiskStateArray(new Integer[]{Risk.RISK_STATE_IN_CHANGE});
		List<Risk> risks = riskService.listRisk(riskQuery, null);
		// Maps each user id to that user's risks keyed by riskId, so a risk enters a user's counts
		// at most once.
		Map<String,Map<String,Risk>> userRiskMap = new HashMap<>(16);
		List<String> userIdList = new ArrayList<>();

		risks.forEach(risk->{
			String checkUserId = risk.getCheckUserId();
			String repeatCheckUserId = risk.getRepeatCheckUserId();
			Map<String,Risk> userRisks = new HashMap<>();
			if(userRiskMap.containsKey(checkUserId)){
				userRisks = userRiskMap.get(checkUserId);
			}
			userRisks.put(risk.getRiskId(),risk);
			userRiskMap.put(checkUserId,userRisks);

			// A risk also counts for its re-checker, unless that id is empty or equals the
			// checker's, which would only put the same entry again.
			if(null != repeatCheckUserId && !"".equals(repeatCheckUserId) && !checkUserId.equals(repeatCheckUserId)){
				Map<String,Risk> repeatRiskMap = new HashMap<>();
				if(userRiskMap.containsKey(repeatCheckUserId)){
					repeatRiskMap = userRiskMap.get(repeatCheckUserId);
				}
				repeatRiskMap.put(risk.getRiskId(),risk);
				userRiskMap.put(repeatCheckUserId,repeatRiskMap);
			}

			if(!userIdList.contains(checkUserId)){
				userIdList.add(checkUserId);
			}
			if(!userIdList.contains(repeatCheckUserId)){
				userIdList.add(repeatCheckUserId);
			}
		});

		// One lookup covers all users; the loop below filters this list by current user id instead
		// of querying once per user.
		List<SmartTerminal> smartTerminalList = terminalService.listUserSmartTerminal(userIdList);

		for (String userId:userRiskMap.keySet()){
			Map<String, Risk> userRisks = userRiskMap.get(userId);
			List<Risk> riskList = userRisks.values().stream().collect(Collectors.toList());
			List<Risk> todayRisk = riskList.stream().filter(item -> isToday(item.getReformWarnTime())).collect(Collectors.toList());
			// 已经过期的数据
			List<Risk> beforeTodayRisk = riskList.stream().filter(item -> isBeforeToday(item.getReformWarnTime())).collect(Collectors.toList());
			// 当前人的终端设备
			List<SmartTerminal> terminalList = smartTerminalList.stream().filter(item -> item.getCurrentUserId().equals(userId)).collect(Collectors.toList());
			// 没有终端设备
			if(terminalList.isEmpty()){
				// Users without a terminal get no message of either kind.
				continue;
			}

			if(todayRisk.size() >0 || beforeTodayRisk.size() > 0){
				// With 2 due today and 1 overdue, the text reads "今天有2项整改待复查，1项已超期未复查，请及时处理！"; a
				// part whose count is zero is left out.
				StringBuilder builder = new StringBuilder("今天有");
				if(todayRisk.size() > 0){
					builder.append(todayRisk.size()).append("项整改待复查，");
				}
				if(beforeTodayRisk.size() > 0){
					builder.append(beforeTodayRisk.size()).append("项已超期未复查，");
				}
				builder.append("请及时处理！");
				terminalList.forEach(terminal -> terminalService.alert(terminal.getMessageClientId(),"待办",builder.toString()));
			}
			// 16点提醒明天待复查数量
			if(isCurrentHour(16)){
				List<Risk> tomorrowRisk = riskList.stream().filter(item -> isTomorrow(item.getReformWarnTime())).collect(Collectors.toList());
				if(tomorrowRisk.size() > 0){
					terminalList.forEach(terminal -> terminalService.alert(terminal.getMessageClientId(),"待办","明天有"+ tomorrowRisk.size() +"项整改待复查，请及时关注！"));
				}
			}
		}

	}
	/**
	 * Compares calendar days by formatting both dates as yyyy-MM-dd in the default time zone,
	 * which ignores the time of day.
	 */
	private boolean isToday(java.util.Date date){
		Date now = new Date();
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		String nowDay = sf.format(now);
		String day = sf.format(date);
		return day.equals(nowDay);
	}
	private boolean isTomorrow(Date date){
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		return sf.format(date).equals(sf.format(tomorrow.getTime()));
	}
	private boolean isBeforeToday(Date date){
		Date now = new Date();
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		// Fixed-width yyyy-MM-dd strings compare in the same order as the dates, so any earlier
		// day counts as overdue.
		return sf.format(date).compareTo(sf.format(now)) < 0;
	}
	/**
	 * Uses the current hour in the default time zone; among the scheduled runs this is true only
	 * for the 16:00 trigger, though a manual call during the 16:00 hour also matches.
	 */
	private static boolean isCurrentHour(int hour){
		Date now = new Date();
		return now.getHours() == hour;
	}
}
