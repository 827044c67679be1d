MERGE INTO BASE_USER (ID, ACCOUNT, REAL_NAME) KEY (ID) VALUES ('admin', 'admin', '管理员');

-- 记录类型
MERGE INTO BASE_DICTIONARY_DATA (ID, DICTIONARY_TYPE_ID, EN_CODE, FULL_NAME) KEY (ID) VALUES
('recordsType01', '446940268952837957', 'userVehiclesRecords', '使用记录'),
('recordsType02', '446940268952837957', 'insurance', '保险'),
('recordsType03', '446940268952837957', 'inspection', '年检'),
('recordsType04', '446940268952837957', 'vehiclesMaintain', '维护');

-- 使用记录状态
MERGE INTO BASE_DICTIONARY_DATA (ID, DICTIONARY_TYPE_ID, EN_CODE, FULL_NAME) KEY (ID) VALUES
('recordsStatus10', '449463623027290885', '10', '待审核'),
('recordsStatus20', '449463623027290885', '20', '进行中'),
('recordsStatus30', '449463623027290885', '30', '已通过'),
('recordsStatus50', '449463623027290885', '50', '待确认'),
('recordsStatus60', '449463623027290885', '60', '已接受');

-- 保险、年检、维护状态
MERGE INTO BASE_DICTIONARY_DATA (ID, DICTIONARY_TYPE_ID, EN_CODE, FULL_NAME) KEY (ID) VALUES
('insuranceStatus10', '449467653719880453', '10', '待生效'),
('insuranceStatus20', '449467653719880453', '20', '生效中'),
('insuranceStatus30', '449467653719880453', '30', '已过期'),
('inspectionStatus10', '449467740890100485', '10', '待生效'),
('inspectionStatus20', '449467740890100485', '20', '生效中'),
('inspectionStatus30', '449467740890100485', '30', '已过期'),
('maintainStatus10', '449467862692688645', '10', '待生效'),
('maintainStatus20', '449467862692688645', '20', '生效中'),
('maintainStatus30', '449467862692688645', '30', '已过期');

-- 车辆提醒消息模板
MERGE INTO BASE_MESSAGE_TEMPLATE (ID, FULL_NAME, EN_CODE, TITLE, CONTENT) KEY (ID) VALUES
('vehicleMessageTemplate', '车辆提醒', 'vehicleMessage', '{title}', '{content}');

-- 车辆提醒模板id，移动端地址
MERGE INTO BASE_SYS_CONFIG (ID, NAME, KEY_NAME, KEY_VALUE, CATEGORY) KEY (ID) VALUES
('vehicleMessage', '车辆提醒模板', 'vehicleMessage', 'vehicleMessageTemplate', 'vehiclesMessage'),
('qyhMobileUrl', '移动端地址', 'qyhMobileUrl', 'http://localhost:8080/mobile', 'SysConfig');
