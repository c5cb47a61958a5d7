-- The tables of the silas database: one per entity (table = the entity's name less "Entity",
-- column = its property, both in snake_case), and the one platform admin the program needs.

-- ActivityRewardLogEntity
CREATE TABLE IF NOT EXISTS activity_reward_log (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  activity_id BIGINT,
  weixin_user_id BIGINT,
  item_id BIGINT,
  nstate INT,
  create_time BIGINT
);

-- ActivityUserEntity
CREATE TABLE IF NOT EXISTS activity_user (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  activity_id BIGINT,
  weixin_user_id BIGINT
);

-- ActivityUserUploadFilesEntity
CREATE TABLE IF NOT EXISTS activity_user_upload_files (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  activity_id BIGINT,
  weixin_user_id BIGINT,
  day_time BIGINT,
  files TEXT
);

-- BindOrgUser4WechatEntity
CREATE TABLE IF NOT EXISTS bind_org_user4_wechat (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  weixin_id TEXT,
  openid TEXT,
  create_time BIGINT
);

-- BrandEntity
CREATE TABLE IF NOT EXISTS brand (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  name TEXT,
  category TEXT,
  nstatus INT
);

-- CorpInfoEntity
CREATE TABLE IF NOT EXISTS corp_info (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  title TEXT,
  sniper TEXT,
  name TEXT,
  link_telephone TEXT,
  province TEXT,
  city TEXT,
  district TEXT,
  address TEXT,
  lat DOUBLE,
  lng DOUBLE
);

-- CorpOrderEntity
CREATE TABLE IF NOT EXISTS corp_order (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  client_ip TEXT,
  promotion_user BIGINT,
  delivery_day BIGINT,
  deliver_hour TEXT,
  customer_addressid BIGINT,
  customer_code TEXT,
  customer_lat DOUBLE,
  customer_lng DOUBLE,
  customer_address TEXT,
  customer_format_address TEXT,
  post_fee BIGINT,
  total_fee BIGINT,
  refunded_fee BIGINT,
  buy_type INT,
  audit_state INT,
  audit_desc TEXT,
  update_time BIGINT,
  is_comment INT,
  code TEXT,
  org_id BIGINT,
  customer_type INT,
  customer_id BIGINT,
  customer_name TEXT,
  customer_telephone TEXT,
  customer_province TEXT,
  customer_city TEXT,
  customer_district TEXT,
  pay_type TEXT,
  pay_status TEXT,
  payment BIGINT,
  progress_status INT,
  nstatus INT,
  desc1 TEXT,
  create_time BIGINT
);

-- CourierOrderEntity
CREATE TABLE IF NOT EXISTS courier_order (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  code TEXT,
  order_code TEXT,
  org_id BIGINT,
  org_type INT,
  courier_id BIGINT,
  courier_name TEXT,
  courier_mobile TEXT,
  nstatus INT,
  create_time BIGINT
);

-- CourierTracksEntity
CREATE TABLE IF NOT EXISTS courier_tracks (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  mobile TEXT,
  lat INT,
  lng INT,
  time BIGINT
);

-- CourierUserEntity
CREATE TABLE IF NOT EXISTS courier_user (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  user_name TEXT,
  mobile TEXT,
  weixin_id TEXT,
  open_id TEXT,
  is_work INT,
  create_time BIGINT
);

-- DicCommonTypeEntity
CREATE TABLE IF NOT EXISTS dic_common_type (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  name TEXT,
  dtype TEXT,
  value TEXT,
  is_leaf INT,
  nstatus INT,
  sort INT,
  carriage BIGINT
);

-- DoLogEntity
CREATE TABLE IF NOT EXISTS do_log (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  do_user_id BIGINT,
  do_user_type INT,
  operator_id BIGINT,
  operator_name TEXT,
  logclass TEXT,
  reason TEXT,
  reason_code INT,
  content TEXT,
  create_time BIGINT
);

-- DriverUserEntity
CREATE TABLE IF NOT EXISTS driver_user (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  user_name TEXT,
  mobile TEXT,
  vehicel_number TEXT
);

-- FetchMoneyOrderEntity
CREATE TABLE IF NOT EXISTS fetch_money_order (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  bank_name TEXT,
  sub_branch TEXT,
  bank_card TEXT,
  account_holder TEXT,
  fetch_user_id BIGINT,
  fetch_user_type INT,
  fetch_user_name TEXT,
  money BIGINT,
  start_time BIGINT,
  end_time BIGINT,
  create_time BIGINT,
  audit_state INT,
  fetch_state INT,
  audit_user_id BIGINT,
  audit_user_type INT,
  audit_user_name TEXT,
  rejected_reason TEXT
);

-- GroupGoodsEntity
CREATE TABLE IF NOT EXISTS group_goods (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  group_id BIGINT,
  group_name TEXT,
  goods_type INT,
  goods_id BIGINT,
  goods_name TEXT,
  goods_img TEXT,
  sort INT
);

-- GroupInfoEntity
CREATE TABLE IF NOT EXISTS group_info (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  name TEXT,
  sort INT,
  nstatus INT,
  create_time BIGINT,
  update_time BIGINT
);

-- KFHastenOrderLogEntity
CREATE TABLE IF NOT EXISTS k_f_hasten_order_log (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  user_id BIGINT,
  user_type INT,
  order_code TEXT,
  create_time BIGINT
);

-- KFUserAdviceMsgEntity
CREATE TABLE IF NOT EXISTS k_f_user_advice_msg (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  user_id BIGINT,
  user_type INT,
  content TEXT,
  create_time BIGINT
);

-- LuckDrawItemEntity
CREATE TABLE IF NOT EXISTS luck_draw_item (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  activity_id BIGINT,
  name TEXT,
  img TEXT,
  probability INT,
  amount INT,
  item_type INT,
  item_id BIGINT
);

-- OrderLogEntity
CREATE TABLE IF NOT EXISTS order_log (
  id BIGINT AUTO_INCREMENT PRIMARY KEY
);

-- OrderProductEntity
CREATE TABLE IF NOT EXISTS order_product (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  order_code TEXT,
  courier_order_id BIGINT,
  nstate INT,
  goods_id BIGINT,
  goods_type INT,
  goods_name TEXT,
  price BIGINT,
  count INT,
  org_id BIGINT,
  org_type INT,
  create_time BIGINT,
  user_do_type INT,
  pickup_way INT,
  pickup_address BIGINT,
  pickup_user_id BIGINT,
  pickup_user_name TEXT,
  pickup_user_telephone TEXT,
  pickup_address_province TEXT,
  pickup_address_city TEXT,
  pickup_address_district TEXT,
  pickup_address_title TEXT,
  pickup_address_street TEXT,
  pickup_address_detail TEXT,
  pickup_address_lat DOUBLE,
  pickup_address_lng DOUBLE
);

-- OrgBankInfoEntity
CREATE TABLE IF NOT EXISTS org_bank_info (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  bank_name TEXT,
  sub_branch TEXT,
  bank_card TEXT,
  account_holder TEXT
);

-- OrgCouponEntity
CREATE TABLE IF NOT EXISTS org_coupon (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  nstatus INT,
  money BIGINT,
  start_time BIGINT,
  end_time BIGINT,
  limit_count INT,
  create_time BIGINT,
  name TEXT,
  head_img TEXT
);

-- OrgGiftBagEntity
CREATE TABLE IF NOT EXISTS org_gift_bag (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  name TEXT
);

-- OrgProductEntity
CREATE TABLE IF NOT EXISTS org_product (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  nstatus INT DEFAULT 0,
  product_id BIGINT,
  perunit TEXT,
  specs TEXT,
  category TEXT,
  brand_id BIGINT,
  brand_name TEXT,
  weight TEXT,
  product_region TEXT,
  expiry_date TEXT,
  is_recycled INT,
  head_img_json TEXT,
  desc_img_json TEXT,
  desc1 TEXT,
  express_way INT,
  pickup_way INT,
  pickup_address BIGINT,
  price BIGINT,
  sales_price BIGINT,
  business_price BIGINT,
  sales_volume BIGINT,
  viewsales_count BIGINT,
  name TEXT,
  head_img TEXT
);

-- OrgTicketEntity
CREATE TABLE IF NOT EXISTS org_ticket (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  nstatus INT,
  goods_id BIGINT,
  goods_type INT,
  goods_name TEXT,
  goods_head_img TEXT,
  goods_desc_img_json TEXT,
  perunit TEXT,
  specs TEXT,
  category TEXT,
  count INT,
  price BIGINT,
  start_time BIGINT,
  end_time BIGINT,
  create_time BIGINT,
  name TEXT,
  head_img TEXT
);

-- OrgUser4TelephoneEntity
CREATE TABLE IF NOT EXISTS org_user4_telephone (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  telephone_userid BIGINT,
  user_code TEXT,
  surname TEXT,
  nick_name TEXT,
  sex INT,
  telephone TEXT,
  country TEXT,
  province TEXT,
  city TEXT,
  district TEXT,
  nstatus INT,
  create_time BIGINT
);

-- OrgUser4WeixinEntity
CREATE TABLE IF NOT EXISTS org_user4_weixin (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  weixin_id TEXT,
  open_id TEXT,
  user_code TEXT,
  surname TEXT,
  nickname TEXT,
  sex INT,
  telephone TEXT,
  country TEXT,
  province TEXT,
  city TEXT,
  create_time BIGINT
);

-- OrgUserAddressEntity
CREATE TABLE IF NOT EXISTS org_user_address (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  user_id BIGINT,
  user_type INT,
  name TEXT,
  sex INT,
  telephone TEXT,
  province TEXT,
  city TEXT,
  district TEXT,
  address TEXT,
  format_address TEXT,
  lat DOUBLE,
  lng DOUBLE,
  nstatus INT,
  create_time BIGINT,
  update_time BIGINT
);

-- PlatformRoleEntity
CREATE TABLE IF NOT EXISTS platform_role (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  name TEXT,
  permissions TEXT
);

-- PlatformUserEntity
CREATE TABLE IF NOT EXISTS platform_user (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  name TEXT,
  password TEXT,
  salt TEXT,
  mobile TEXT,
  org_id BIGINT,
  org_type INT
);

-- PlatformUserRoleEntity
CREATE TABLE IF NOT EXISTS platform_user_role (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT,
  role_id BIGINT,
  org_id BIGINT,
  org_type INT
);

-- ProductShortNameEntity
CREATE TABLE IF NOT EXISTS product_short_name (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  name TEXT
);

-- ShopInfoEntity
CREATE TABLE IF NOT EXISTS shop_info (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  code TEXT,
  org_id BIGINT,
  org_type INT,
  name TEXT,
  link_telephone TEXT,
  province TEXT,
  city TEXT,
  district TEXT,
  address TEXT,
  lat DOUBLE,
  lng DOUBLE
);

-- ShopOrderEntity
CREATE TABLE IF NOT EXISTS shop_order (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  corp_id BIGINT,
  thirdparty_order TEXT,
  fetch_money_docs BIGINT,
  code TEXT,
  org_id BIGINT,
  customer_type INT,
  customer_id BIGINT,
  customer_name TEXT,
  customer_telephone TEXT,
  customer_province TEXT,
  customer_city TEXT,
  customer_district TEXT,
  pay_type TEXT,
  pay_status TEXT,
  payment BIGINT,
  progress_status INT,
  nstatus INT,
  desc1 TEXT,
  create_time BIGINT
);

-- SilasActivityInfoEntity
CREATE TABLE IF NOT EXISTS silas_activity_info (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  corp_id BIGINT,
  shop_id BIGINT,
  name TEXT,
  readme TEXT,
  start_time BIGINT,
  end_time BIGINT
);

-- SmsContentTemplateEntity
CREATE TABLE IF NOT EXISTS sms_content_template (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  shop_id BIGINT,
  name TEXT,
  type INT,
  content TEXT,
  desc1 TEXT,
  check_state INT
);

-- SmsMgrEntity
CREATE TABLE IF NOT EXISTS sms_mgr (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  shop_id BIGINT,
  time_month BIGINT,
  send_count INT,
  free_count INT
);

-- TelephoneUserInfoEntity
CREATE TABLE IF NOT EXISTS telephone_user_info (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  telephone TEXT,
  surname TEXT,
  nick_name TEXT,
  sex INT,
  country TEXT,
  province TEXT,
  city TEXT,
  district TEXT,
  create_time BIGINT
);

-- UserCouponEntity
CREATE TABLE IF NOT EXISTS user_coupon (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  user_id BIGINT,
  user_type INT,
  coupon_id BIGINT,
  coupon_name TEXT,
  coupon_bgurl TEXT,
  coupon_start_time BIGINT,
  coupon_end_time BIGINT,
  count INT
);

-- UserCouponLogEntity
CREATE TABLE IF NOT EXISTS user_coupon_log (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  user_id BIGINT,
  user_type INT,
  userdo_type INT,
  userdo_time BIGINT,
  order_code TEXT,
  coupon_id BIGINT,
  coupon_name TEXT,
  coupon_bgurl TEXT,
  coupon_start_time BIGINT,
  coupon_end_time BIGINT,
  do_user_id BIGINT,
  do_user_type INT,
  do_type INT,
  do_time BIGINT,
  count INT
);

-- UserGiftBagEntity
CREATE TABLE IF NOT EXISTS user_gift_bag (
  id BIGINT AUTO_INCREMENT PRIMARY KEY
);

-- UserGiftBagLogEntity
CREATE TABLE IF NOT EXISTS user_gift_bag_log (
  id BIGINT AUTO_INCREMENT PRIMARY KEY
);

-- UserLuckyDrawLogEntity
CREATE TABLE IF NOT EXISTS user_lucky_draw_log (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  activity_id BIGINT,
  weixin_user_id BIGINT,
  item_id BIGINT,
  create_time BIGINT
);

-- UserTicketEntity
CREATE TABLE IF NOT EXISTS user_ticket (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  user_id BIGINT,
  user_type INT,
  ticket_id BIGINT,
  ticket_name TEXT,
  ticket_bgurl TEXT,
  goods_id BIGINT,
  goods_name TEXT,
  goods_type INT,
  count INT
);

-- UserTicketLogEntity
CREATE TABLE IF NOT EXISTS user_ticket_log (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  user_id BIGINT,
  user_type INT,
  userdo_type INT,
  userdo_time BIGINT,
  order_code TEXT,
  ticket_id BIGINT,
  ticket_name TEXT,
  ticket_bgurl TEXT,
  goods_id BIGINT,
  goods_name TEXT,
  goods_type INT,
  do_user_id BIGINT,
  do_user_type INT,
  do_type INT,
  do_time BIGINT,
  count INT
);

-- VehicleInfoEntity
CREATE TABLE IF NOT EXISTS vehicle_info (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  number TEXT,
  number_img TEXT,
  body_img1 TEXT
);

-- WarehouseInfoEntity
CREATE TABLE IF NOT EXISTS warehouse_info (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  org_id BIGINT,
  org_type INT,
  name TEXT,
  code TEXT,
  address TEXT
);

-- WeixinAccountEntity
CREATE TABLE IF NOT EXISTS weixin_account (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  weixin_id TEXT,
  app_secret TEXT,
  account_type INT
);

-- WeixinUserInfoEntity
CREATE TABLE IF NOT EXISTS weixin_user_info (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  weixin_id TEXT,
  openid TEXT,
  nick_name TEXT,
  sex INT,
  country TEXT,
  province TEXT,
  city TEXT,
  create_time BIGINT
);

-- The platform admin: user admin, password admin123 (stored as the hex SHA-256 of salt + password).
INSERT IGNORE INTO platform_user (id, name, password, salt, mobile, org_id, org_type) VALUES
 (1, 'admin', '47395acec1dd6af9e76f56c4729bcf43fd212709b4c52192c71fc2f6902ebf4c', 'silas_admin_salt', '13800000000', 0, 0);
INSERT IGNORE INTO platform_role (id, name, permissions) VALUES (1, 'admin', '*');
INSERT IGNORE INTO platform_user_role (id, user_id, role_id, org_id, org_type) VALUES (1, 1, 1, 0, 0);

-- A give (do_type 1) writes only a log row (UserCouponController/UserTicketController.give), so these triggers add it to the user's holding of that coupon/ticket, one row per giving org/orgType/user/userType/coupon (ticket).
ALTER TABLE user_coupon ADD UNIQUE KEY IF NOT EXISTS uk_user_coupon_holding (org_id, org_type, user_id, user_type, coupon_id);
ALTER TABLE user_ticket ADD UNIQUE KEY IF NOT EXISTS uk_user_ticket_holding (org_id, org_type, user_id, user_type, ticket_id);
CREATE TRIGGER IF NOT EXISTS user_coupon_give AFTER INSERT ON user_coupon_log FOR EACH ROW
 INSERT INTO user_coupon (org_id, org_type, user_id, user_type, coupon_id, coupon_name, coupon_bgurl, coupon_start_time, coupon_end_time, count)
 SELECT NEW.org_id, NEW.org_type, NEW.user_id, NEW.user_type, NEW.coupon_id, NEW.coupon_name, NEW.coupon_bgurl, NEW.coupon_start_time, NEW.coupon_end_time, NEW.count
 FROM DUAL WHERE NEW.do_type = 1
 ON DUPLICATE KEY UPDATE count = IFNULL(user_coupon.count, 0) + NEW.count;
CREATE TRIGGER IF NOT EXISTS user_ticket_give AFTER INSERT ON user_ticket_log FOR EACH ROW
 INSERT INTO user_ticket (org_id, org_type, user_id, user_type, ticket_id, ticket_name, ticket_bgurl, goods_id, goods_name, goods_type, count)
 SELECT NEW.org_id, NEW.org_type, NEW.user_id, NEW.user_type, NEW.ticket_id, NEW.ticket_name, NEW.ticket_bgurl, NEW.goods_id, NEW.goods_name, NEW.goods_type, NEW.count
 FROM DUAL WHERE NEW.do_type = 1
 ON DUPLICATE KEY UPDATE count = IFNULL(user_ticket.count, 0) + NEW.count;
