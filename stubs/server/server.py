"""Stand-in for the hospital's web server (CommonValue.HTTPURL, and the image server of
CommonValue.ImageUrl), which can't be had: it lets the app run in Robolectric against real answers.

    python3 stubs/server/server.py PORT     (listens on 127.0.0.1:PORT, prints "listening on PORT")

Every server path the app calls is answered at a POST of form fields with JSON
{"Errcode":0,"Msg":"...","Data":...}, worked out from seed.json (hospital 36) and from state kept in
memory (accounts, frequent patients, bookings, online appointments, consultations, feedback).
Number schedules are counted from the day it starts. GET serves the images its data names as plain
one-colour PNGs. Python standard library only.
"""
import json
import os
import re
import struct
import sys
import threading
import zlib
from datetime import date, datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'seed.json'), encoding='utf-8') as fh:
	SEED = json.load(fh)
HOS = SEED['hospital']
CID = str(HOS['ClientId'])
TODAY = date.today()
LOCK = threading.Lock()
ROUTES = {}
USERS, CONTACTS, ORDERS, CONSULTS, FEEDBACK = {}, [], [], [], []


def route(path):
	return lambda fn: ROUTES.setdefault(path, fn)


def ok(data, msg='成功'):
	return {'Errcode': 0, 'Msg': msg, 'Data': data}


def fail(msg, data=None):
	return {'Errcode': 1, 'Msg': msg, 'Data': [] if data is None else data}


def now():
	return datetime.now().strftime('%Y-%m-%d %H:%M:%S')


def day(n):
	return TODAY + timedelta(n)


def week(d):
	return '星期' + '一二三四五六日'[d.weekday()]


def filt(rows, f, eq=None, has=None, rng=None):
	"""Keeps the rows matching the request's non-empty fields: eq {field: column} equal,
	has {field: column} containing, rng {field: column} between field+'1' and field+'2'."""
	for k, col in (eq or {}).items():
		if f.get(k):
			rows = [r for r in rows if str(r[col]) == f[k]]
	for k, col in (has or {}).items():
		if f.get(k):
			rows = [r for r in rows if f[k] in r[col]]
	for k, col in (rng or {}).items():
		lo, hi = f.get(k + '1'), f.get(k + '2')
		rows = [r for r in rows if (not lo or r[col][:10] >= lo[:10]) and (not hi or r[col][:10] <= hi[:10])]
	return rows


def page(rows, f, sort=''):
	"""Sorts by "Column,desc" (or asc) and keeps page PageNum (from 1) of PageCount rows."""
	col, _, way = (f.get('DSort') or f.get('Sort') or sort).partition(',')
	if col:
		rows = sorted(rows, key=lambda r: str(r.get(col, '')), reverse=way == 'desc')
	try:
		n, c = int(f['PageNum']), int(f['PageCount'])
		return rows[(n - 1) * c:n * c]
	except (KeyError, ValueError):
		return rows


# ---- seed, completed ----
for m in SEED['modules']:
	m.update(FunctionCode=m['ModuleCode'], ModuleName=m['DisplayName'], GroupName='', ModuleParams='',
		ModuleIcon='images/module/%s.png' % m['ModuleSeq'], ModuleActionParams=m.get('ModuleActionParams', ''))
DEPTS = {d['DeptId']: d for d in SEED['departments']}
DOCS = {d['DoctorId']: d for d in SEED['doctors']}
for i, d in enumerate(SEED['doctors']):
	d.setdefault('HeaderImage', 'images/doctor/%d.png' % d['DoctorId'])
	d.setdefault('Description', d['DoctorTitle'])
	d.setdefault('Consultable', 0)
	d['DoctorCode'] = 'D%03d' % d['DoctorId']
	d.update(Sequence=i + 1, UpdateTime='2026-01-01 08:00:00', Updater=1)
CATS = {c['CategoryId']: c for c in SEED['categories']}
for a in SEED['articles']:
	c = CATS[a['CategoryId']]
	a.update(Category=str(c['CategoryId']), CategoryName=c['Name'], CategoryDesc=c['Describe'], ClientId=CID,
		ClientName=HOS['ClientName'], Author='1', AuthorName='院办', NewsLevel='1', PageTheme='', ExtraThemeParam='',
		Available='1')

# Numbers: every bookable (schedule, date, number). Ordinary ones per registration department on
# days 1..7, expert ones on the doctor's Days; 4 (ordinary) or 3 (expert) in the morning, as many after.
NUMBERS = []


def add_numbers(sid, dept, doc, n, count, fee):
	d = day(n)
	for k in range(2 * count):
		pm = k >= count
		start = datetime(2000, 1, 1, 13 if pm else 8, 30 if pm else 0) + timedelta(minutes=30 * (k % count))
		NUMBERS.append({'ScheduleId': sid, 'ScheduleDate': d.isoformat() + ' 00:00:00', 'WeekDays': week(d),
			'DeptId': dept['DeptId'], 'DoctorId': str(doc['DoctorId']) if doc else '',
			'DoctorName': doc['DoctorName'] if doc else '普通门诊', 'DoctorTitle': doc['DoctorTitle'] if doc else '普通号',
			'HeaderImage': doc['HeaderImage'] if doc else '', 'Fee': fee, 'DayTime': '2' if pm else '1',
			'Descr': '下午' if pm else '上午', 'OrderNumber': str(k + 1), 'StartTime': start.strftime('%H:%M'),
			'EndTime': (start + timedelta(minutes=30)).strftime('%H:%M'), 'Booked': False})


for dp in SEED['departments']:
	if dp['Reg']:
		for n in range(1, 8):
			add_numbers(str(1000 + dp['DeptId']), dp, None, n, 4, '6.5')
for doc in SEED['doctors']:
	for n in doc.get('Days', []):
		add_numbers(str(2000 + doc['DoctorId']), DEPTS[doc['DeptId']], doc, n, 3, doc['Fee'])


def free(f):
	rows = [{k: v for k, v in x.items() if k != 'Booked'} for x in NUMBERS if not x['Booked']]
	if f.get('DayTime') not in ('', '-1', None):
		rows = [x for x in rows if x['DayTime'] == f['DayTime']]
	return rows


def images(o):
	if isinstance(o, dict):
		o = list(o.values())
	if isinstance(o, list):
		return set().union(*map(images, o))
	return {o} if isinstance(o, str) and o.startswith('images/') else set()


IMAGES = images(SEED)


def png(path):
	c = zlib.crc32(path.encode())
	rgb = bytes((c >> s) & 255 for s in (0, 8, 16))
	chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
	return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 16, 16, 8, 2, 0, 0, 0))
		+ chunk(b'IDAT', zlib.compress((b'\0' + rgb * 16) * 16)) + chunk(b'IEND', b''))


def dept_row(d):
	return {'DeptId': str(d['DeptId']), 'DeptIdCode': d['DeptIdCode'], 'DeptCode': d['DeptCode'], 'DeptName': d['DeptName']}


def user(f):
	return USERS.get(f.get('UserId', ''))


def public(u):
	return {k: v for k, v in u.items() if k != 'Password'}


# ---- hospital, modules, departments, doctors ----
@route('APPMK/GetAPPMKLB_KeHu')
def modules(f):
	return ok(page(SEED['modules'], f))


@route('KH/GetKeHuXX')
def hospital(f):
	return ok([HOS])


@route('YY/GetKeShiLB-v2.0')
def reg_depts(f):
	return ok([dept_row(d) for d in SEED['departments'] if d['Reg']])


@route('YY/GetJiaoHaoKS-v2.0')
def queue_depts(f):
	return ok([dept_row(d) for d in SEED['departments'] if d['Queue']])


@route('YHZX/GetZiXunKSLB-v2.0')
def consult_depts(f):
	return ok([dept_row(d) for d in SEED['departments'] if d['Consult']])


@route('YY/GetKeShiLB')
def all_depts(f):
	return ok([{'keshimc': d['DeptName'], 'keshidm': d['DeptCode']} for d in SEED['departments']])


@route('YY/GetKeShiJJ-V2.0')
def dept_intro(f):
	return ok([d['Intro'] for d in SEED['departments'] if d['DeptCode'] == f.get('KeShiDM') and d['Intro']])


@route('YY/GetYiShengLB_ALL')
def doctors(f):
	rows = SEED['doctors']
	return ok(page(rows, f), str(len(rows)))


@route('YHZX/GetZiXunYSLB-v2.0')
def consult_doctors(f):
	return ok([dict(d, ScheduleId='', WeekDays='', ScheduleDate='', NumberCountAM='', NumberCountPM='')
		for d in SEED['doctors'] if str(d['DeptId']) == f.get('DeptID') and d['Consultable']])


# ---- numbers and bookings ----
@route('YY/GetGuaHaoYS_ZJ-v2.0')
def experts(f):
	rows, left = [], free({})
	for d in SEED['doctors']:
		if DEPTS[d['DeptId']]['DeptIdCode'] == f.get('KeShiYYId') and d.get('Days'):
			sid = str(2000 + d['DoctorId'])
			for n in d['Days']:
				sdate = day(n).isoformat() + ' 00:00:00'
				mine = [x for x in left if x['ScheduleId'] == sid and x['ScheduleDate'] == sdate]
				rows.append(dict(d, ScheduleId=sid, ScheduleDate=sdate, WeekDays=week(day(n)),
					NumberCountAM=str(sum(x['DayTime'] == '1' for x in mine)),
					NumberCountPM=str(sum(x['DayTime'] == '2' for x in mine))))
	return ok(rows)


@route('YY/GetGuaHaoYSMX_ZJ-v2.0')
def expert_numbers(f):
	rows = [x for x in free(f) if x['ScheduleDate'][:10] == f['OrderDate']] if f.get('OrderDate') else free(f)
	return ok(filt(rows, f, eq={'PaiBanId': 'ScheduleId'}) if f.get('PaiBanId') else [])


@route('YY/GetGuaHaoKSHYMX_PT')
def ordinary_numbers(f):
	rows = [x for x in free(f) if not x['DoctorId'] and x['ScheduleDate'][:10] == f.get('OrderDate')]
	return ok(filt(rows, f, eq={'DeptId': 'DeptId'}) if f.get('DeptId') else [])


def new_order(u, kind, **kw):
	o = dict.fromkeys(('OrderNumber OrderSeq RegionId RegionName SectionId SectionName PatSex PatIDCardType PatIDCard '
		'PatMedId DeptId DoctorId DoctorName DoctorTitle Fee Location DayTime DayEndTime').split(), '')
	o.update(OrderId=str(100001 + len(ORDERS)), OrderType=kind, UserId=str(u['UserId']), ClientId=CID,
		ClientName=HOS['ClientName'], CreateTime=now(), UpdateTime=now(), Status='1', **kw)
	ORDERS.append(o)
	return o


@route('GH/AddGuaHaoXX-v2.0')
def book(f):
	u = user(f)
	if not u:
		return fail('请先登录')
	for k, msg in (('PatName', '请填写就诊人姓名'), ('PatPhone', '请填写手机号码'), ('PatIdCard', '请填写证件号码')):
		if not f.get(k):
			return fail(msg)
	x = next((x for x in NUMBERS if x['ScheduleId'] == f.get('ScheduleId') and x['OrderNumber'] == f.get('OrderNumber')
		and x['ScheduleDate'][:10] == f.get('OrderDate', '')[:10]), None)
	if not x:
		return fail('号源不存在')
	if x['Booked']:
		return fail('该号已被预约，请选择其他号源')
	x['Booked'] = True
	d = DEPTS[x['DeptId']]
	o = new_order(u, '2' if x['DoctorId'] else '1', OrderNumber=x['OrderNumber'], OrderSeq=x['OrderNumber'],
		PatName=f['PatName'], PatSex=f.get('PatSex', ''), PatIDCardType=f.get('PatIdCardType', ''),
		PatIDCard=f['PatIdCard'], PatMedId=f.get('PatMedId', ''), PatPhone=f['PatPhone'],
		OrderDate=x['ScheduleDate'][:10], OrderTime=x['ScheduleDate'][:10] + ' ' + x['StartTime'] + ':00',
		DayTime=x['DayTime'], DayStartTime=x['StartTime'], DayEndTime=x['EndTime'], DeptId=str(d['DeptId']),
		DeptName=d['DeptName'], DoctorId=x['DoctorId'], DoctorName=x['DoctorName'], DoctorTitle=x['DoctorTitle'],
		Fee=x['Fee'], Location=d['Place'] + d['DeptName'], ScheduleId=x['ScheduleId'], OrderFrom=f.get('OrderFrom', ''))
	return ok([{'OrderId': o['OrderId']}], '预约成功')


@route('YHYY/AddYHYYXX')
def online_appointment(f):
	u = user(f)
	if not u:
		return fail('请先登录')
	for k, msg in (('AName', '预留联系人必须填写'), ('AContact', '预留联系方式必须填写'), ('AContent', '预留信息必须填写')):
		if not f.get(k):
			return fail(msg)
	m = re.fullmatch(r'(\d{4}-\d{2}-\d{2}) (\d{1,2}):(\d{1,2})', f.get('ATime', ''))
	if not m:
		return fail('预约时间不正确')
	if m[1] < date.today().isoformat():
		return fail('预约日期已过，请重新选择')
	hm = '%02d:%02d' % (int(m[2]), int(m[3]))
	o = new_order(u, '3', PatName=f['AName'], PatPhone=f['AContact'], Content=f['AContent'], OrderDate=m[1],
		OrderTime=m[1] + ' ' + hm + ':00', DayStartTime=hm, DeptName='网络预约', OrderFrom=f.get('AFrom', ''))
	return ok([{'OrderId': o['OrderId']}], '预约成功')


@route('GH/GetGuaHaoXX-v2.12')
def my_orders(f):
	if not user(f):
		return fail('请先登录')
	rows = filt([o for o in ORDERS if o['UserId'] == f['UserId']], f, eq={'Type': 'OrderType'},
		has={'Dept': 'DeptName', 'Doctor': 'DoctorName', 'PatName': 'PatName'},
		rng={'DRegister': 'CreateTime', 'DOrder': 'OrderDate'})
	today = date.today().isoformat()
	return ok([dict(o, Cancelable='1' if o['OrderDate'] > today else '0') for o in page(rows, f, 'OrderId,desc')])


@route('GH/GetGuaHaoMX-v2.1')
def order_detail(f):
	rows = [o for o in ORDERS if o['OrderId'] == f.get('OrderId')]
	return ok(rows) if rows else fail('预约记录不存在')


# ---- queues and lab reports ----
@route('YY/GetJiaoHaoXX-v2.0')
def out_queue(f):
	return ok(filt(SEED['outQueue'], f, eq={'KeShiID': 'KeShiID', 'JiaoHaoLX': 'JiaoHaoLX'}))


@route('YY/GetBChaoJHXX')
def b_queue(f):
	return ok(filt(SEED['bQueue'], f, eq={'QueueClass': 'QueueClass'}))


@route('YY/GetWeiJingJHXX')
def gastro_queue(f):
	return ok(filt(SEED['gasQueue'], f, eq={'QueueClass': 'QueueClass'}))


@route('BGD/GetJianYanDLB')
def reports(f):
	if not f.get('MenZhenHao') and not f.get('JianYanID'):
		return fail('请输入门诊号或检验单号')
	if not f.get('PatName'):
		return fail('请输入姓名')
	rows = filt(SEED['reports'], f, eq={'MenZhenHao': 'MenZhenHao', 'JianYanID': 'JianYanID', 'PatName': 'PatName'})
	return ok([{k: v for k, v in r.items() if k != 'Items'} for r in rows], '成功' if rows else '没有找到报告单')


@route('BGD/GetJianYanDMX-v2.0')
def report_items(f):
	rows = filt(SEED['reports'], f, eq={'YangBenHao': 'YangBenHao', 'SheBeiHao': 'SheBeiHao', 'JianYanSJ': 'JianYanSJ',
		'PatName': 'PatName'})
	if not rows or not f.get('YangBenHao'):
		return fail('报告单不存在')
	return ok([dict(zip(('JianYanXM', 'JianYanJG', 'CanKaoFW', 'DanWei'), i)) for i in rows[0]['Items']])


# ---- accounts ----
@route('YH/RegYongHu-V2.0')
def register(f):
	if not f.get('NickName'):
		return fail('用户名不能为空')
	if not f.get('Password'):
		return fail('密码不能为空')
	if any(u['NickName'] == f['NickName'] for u in USERS.values()):
		return fail('该用户名已被注册')
	uid = 1001 + len(USERS)
	u = {'UserId': uid, 'NickName': f['NickName'], 'Password': f['Password'], 'HeaderImage': '', 'Type': 0,
		'Type_Param': '', 'RegTime': now(), 'RegFrom': int(f.get('RegFrom') or 0)}
	for k in ('Name', 'Sex', 'IDCardType', 'IDCard', 'PhoneNum', 'EMail'):
		u[k] = f.get(k, '')
	USERS[str(uid)] = u
	return ok([public(u)], '注册成功')


@route('YH/Login-v1.1')
def login(f):
	u = next((u for u in USERS.values() if u['NickName'] == f.get('account')), None)
	if not u:
		return fail('用户不存在')
	if u['Password'] != f.get('password'):
		return fail('密码错误')
	return ok([public(u)], '登录成功')


@route('YH/GetYongHuXX')
def user_info(f):
	u = user(f)
	return ok(public(u)) if u else fail('用户不存在', {})


@route('YH/UpdYongHuXX')
def user_update(f):
	u = user(f)
	if not u:
		return fail('用户不存在', {})
	for k in ('Name', 'Sex', 'IDCardType', 'IDCard', 'PhoneNum', 'EMail'):
		if k in f:
			u[k] = f[k]
	return ok(public(u), '修改成功')


@route('YH/GetYongHuGHR')
def contacts(f):
	return ok([c for c in CONTACTS if c['UserId'] == f.get('UserId')])


@route('YH/AddYongHuGHR')
def contact_add(f):
	if not user(f):
		return fail('请先登录')
	if not f.get('Name'):
		return fail('姓名不能为空')
	CONTACTS.append({'UserId': f['UserId'], 'PatName': f['Name'], 'PatSex': f.get('Sex', ''),
		'PatIDCardType': f.get('IDCardType', ''), 'PatIDCard': f.get('IDCard', ''), 'PatMedId': f.get('MedId', ''),
		'PatPhone': f.get('PhoneNum', '')})
	return ok([], '添加成功')


# ---- consultations and feedback ----
@route('YHZX/AddZiXunXX-v2.0')
def consult_add(f):
	u = user(f)
	if not u:
		return fail('请先登录')
	d = DOCS.get(int(f['DoctorId'])) if f.get('DoctorId', '').isdigit() else None
	if not d:
		return fail('请选择咨询的医生')
	if not f.get('MsgContent'):
		return fail('咨询内容不能为空')
	CONSULTS.append({'ConsultationId': str(len(CONSULTS) + 1), 'SenderId': f['UserId'], 'SenderNickName': u['NickName'],
		'ReceiverType': f.get('Receiver', ''), 'ClientId': CID, 'DeptId': str(d['DeptId']), 'DoctorId': str(d['DoctorId']),
		'ReceiverName': d['DoctorName'], 'DoctorTitle': d['DoctorTitle'], 'SendTime': now(),
		'Title': f.get('MsgTitle', ''), 'Content': f['MsgContent'], 'Views': '0', 'Replies': '0', 'LastCommentTime': '',
		'Status': '0', 'ConsultFrom': f.get('MsgFrom', '')})
	return ok([], '提交成功')


@route('YHZX/GetZiXunYH-v2.0')
def consults(f):
	return ok([c for c in reversed(CONSULTS) if c['SenderId'] == f.get('UserId')])


@route('GD/AddYiJianFK')
def feedback(f):
	if not f.get('Content'):
		return fail('反馈内容不能为空')
	FEEDBACK.append(dict(f, Time=now()))
	return ok([], '提交成功')


# ---- articles ----
def cat_ids(code):
	return [c['CategoryId'] for c in SEED['categories'] if c['CategoryCode'] == code]


@route('WZXT/GetWZFLZFL_FLDM')
def sub_categories(f):
	ids = cat_ids(f.get('CategoryCode'))
	return ok([dict(c, Priority=str(c['CategoryId']), PageTheme='', ExtraThemeParam='', Available='1')
		for c in SEED['categories'] if c['ParentId'] in ids])


def news(rows, f):
	return ok(page(filt(rows, f, has={'KeyWord': 'Title'}), f, 'UpdateTime,desc'))


@route('WZXT/GetWZLB')
def articles(f):
	return news(filt(SEED['articles'], f, eq={'Category': 'Category'}) if f.get('Category') else [], f)


@route('WZXT/GetWZLB_FLDM')
def articles_by_code(f):
	ids = cat_ids(f.get('CategoryCode'))
	return news([a for a in SEED['articles'] if a['CategoryId'] in ids], f)


@route('WZXT/GetWZMX')
def article(f):
	rows = [a for a in SEED['articles'] if a['NewsId'] == f.get('newsID')]
	return ok(rows) if rows else fail('文章不存在')


@route('WZXT/GetWZMX_FLDM')
def article_by_code(f):
	ids = cat_ids(f.get('CategoryCode'))
	rows = page([a for a in SEED['articles'] if a['CategoryId'] in ids], {}, 'UpdateTime,desc')
	return ok(rows[:1], '成功' if rows else '本栏目暂无信息')


class Handler(BaseHTTPRequestHandler):
	def path_of(self):
		return re.sub('/+', '/', urlsplit(self.path).path).lstrip('/')

	def send(self, code, body, kind):
		self.send_response(code)
		self.send_header('Content-Type', kind)
		self.send_header('Content-Length', str(len(body)))
		self.end_headers()
		self.wfile.write(body)

	def do_POST(self):
		body = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('utf-8')
		f = dict(parse_qsl(body, keep_blank_values=True))
		fn = ROUTES.get(self.path_of(), lambda f: fail('没有这个接口'))
		with LOCK:  # another hospital's ClientId finds nothing
			reply = ok([], '0') if f.get('ClientId') not in (None, '', CID) else fn(f)
		self.send(200, json.dumps(reply, ensure_ascii=False).encode('utf-8'), 'application/json; charset=utf-8')

	def do_GET(self):
		p = self.path_of()
		if p in IMAGES:
			self.send(200, png(p), 'image/png')
		else:
			self.send(404, b'', 'text/plain')

	def log_message(self, *args):
		pass


if __name__ == '__main__':
	port = int(sys.argv[1])
	server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
	print('listening on %d' % port, flush=True)
	server.serve_forever()
